/*
 * Connects BindActivity's layout to its fields and click handling. The constructor looks up each
 * required view by id, stores it in the activity's fields, and sends clicks on the plate field,
 * the bind button and both hint icons to BindActivity.onClick through DebouncingOnClickListener.
 * unbind undoes this by nulling the activity's fields and removing every listener it set, and it
 * can run only once per binding.
 */
package com.galrato.module.mine.ui.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class BindActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; once it is null, the binding has been
     * released.
     */
    public BindActivity target;

    /**
     * Each clickable view is held here so unbind can remove its listener, including the two hint
     * icons that have no field on the activity.
     */
    public View licenseView;
    public View bindButtonView;

    public View vinHintView;
    public View certificateHintView;

    public BindActivity_ViewBinding(BindActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the description string names the field in that error.
        target.mEditVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'mEditVin'", EditText.class);

        // One lookup serves both the field and the click handler; castView then checks the type
        // before assigning it.
        View view = Utils.findRequiredView(source, R.id.et_license, "field 'mEditLicense' and method 'onClick'");
        target.mEditLicense = Utils.castView(view, R.id.et_license, "field 'mEditLicense'", EditText.class);
        licenseView = view;
        // The debouncing listener drops a click that comes right after another debounced click,
        // even one on a different view, so double taps do not open the plate screen twice.
        licenseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mEditCertificate = Utils.findRequiredViewAsType(source, R.id.et_certificate, "field 'mEditCertificate'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onClick'");
        target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
        bindButtonView = view;
        // The bind button is debounced as well, which keeps a fast double tap from submitting
        // twice.
        bindButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mTxtBindCardNo = Utils.findRequiredViewAsType(source, R.id.tv_bind_cardno, "field 'mTxtBindCardNo'", TextView.class);

        // The hint icons are looked up only for clicks; the activity keeps no reference to them.
        view = Utils.findRequiredView(source, R.id.iv_que_vin, "method 'onClick'");
        vinHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_que_certificate, "method 'onClick'");
        certificateHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops it from holding the views after the layout is
        // gone.
        target.mEditVin = null;
        target.mEditLicense = null;
        target.mEditCertificate = null;
        target.mBtnBind = null;
        target.mTxtBindCardNo = null;

        // Listeners are removed before the references are dropped, so a late click cannot reach
        // the released activity.
        licenseView.setOnClickListener(null);
        licenseView = null;

        bindButtonView.setOnClickListener(null);
        bindButtonView = null;

        vinHintView.setOnClickListener(null);
        vinHintView = null;

        certificateHintView.setOnClickListener(null);
        certificateHintView = null;
    }
}
