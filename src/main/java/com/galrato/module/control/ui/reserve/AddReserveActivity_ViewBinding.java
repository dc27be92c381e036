/*
 * Connects AddReserveActivity to its layout through ButterKnife. The constructor finds each
 * required view in the source view and assigns the activity's widget fields. It also gives every
 * clickable view a debouncing listener that forwards to target.onClick, where the view's id
 * selects the action. unbind undoes this once by nulling the activity's fields and removing every
 * listener; a second call throws.
 */
package com.galrato.module.control.ui.reserve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.library.widget.wheelview.view.WheelView;
import com.galrato.module.control.R;

public class AddReserveActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public AddReserveActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    public View acCoolView;
    public View acHeatView;
    public View weekView;
    public View durationView;
    public View tempMinusView;
    public View tempAddView;
    public View rightView;


    public AddReserveActivity_ViewBinding(AddReserveActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description when the id is missing
        // from the layout or has another type, so the layout and the fields must stay in step.
        target.mWheelAm = Utils.findRequiredViewAsType(source, R.id.wheel_am, "field 'mWheelAm'", WheelView.class);
        target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'mWheelHour'", WheelView.class);
        target.mWheelMin = Utils.findRequiredViewAsType(source, R.id.wheel_min, "field 'mWheelMin'", WheelView.class);
        target.mTxtTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'mTxtTempValue'", TextView.class);
        target.mTxtTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'mTxtTempUnit'", TextView.class);
        // Cool and heat are both a field and a click target, so each view is looked up once, cast
        // for the field and then given its listener.
        acCoolView = Utils.findRequiredView(source, R.id.tv_ac_cool, "field 'mTxtAcCool' and method 'onClick'");
        target.mTxtAcCool = Utils.castView(acCoolView, R.id.tv_ac_cool, "field 'mTxtAcCool'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onClick only once.
        acCoolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        acHeatView = Utils.findRequiredView(source, R.id.tv_ac_heat, "field 'mTxtAcHeat' and method 'onClick'");
        target.mTxtAcHeat = Utils.castView(acHeatView, R.id.tv_ac_heat, "field 'mTxtAcHeat'", TextView.class);
        acHeatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTxtWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTxtWeek'", TextView.class);
        target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTxtDuration'", TextView.class);
        // Week, duration, minus, plus and confirm are click targets only; the activity has no
        // field for them.
        weekView = Utils.findRequiredView(source, R.id.cl_week, "method 'onClick'");
        weekView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        durationView = Utils.findRequiredView(source, R.id.cl_duration, "method 'onClick'");
        durationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tempMinusView = Utils.findRequiredView(source, R.id.iv_temp_minus, "method 'onClick'");
        tempMinusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tempAddView = Utils.findRequiredView(source, R.id.iv_temp_add, "method 'onClick'");
        tempAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        rightView = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target before clearing it; a null target means unbind already ran, so it
        // throws instead of clearing twice.
        AddReserveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to its views; any activity code that uses these fields
        // after unbind sees null.
        target.mWheelAm = null;
        target.mWheelHour = null;
        target.mWheelMin = null;
        target.mTxtTempValue = null;
        target.mTxtTempUnit = null;
        target.mTxtAcCool = null;
        target.mTxtAcHeat = null;
        target.mTxtWeek = null;
        target.mTxtDuration = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds the anonymous listener, which captures the activity.
        acCoolView.setOnClickListener(null);
        acCoolView = null;
        acHeatView.setOnClickListener(null);
        acHeatView = null;
        weekView.setOnClickListener(null);
        weekView = null;
        durationView.setOnClickListener(null);
        durationView = null;
        tempMinusView.setOnClickListener(null);
        tempMinusView = null;
        tempAddView.setOnClickListener(null);
        tempAddView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
