/*
 * Wires MainActivity's bottom navigation. The radio group and the Home and Map buttons are stored
 * in the activity's fields. All five tab buttons get a checked-change listener that forwards to
 * MainActivity.onClick(CompoundButton, boolean). Service, Control and Mine have no activity field,
 * so their only references are kept here for unbind(). unbind() clears the three fields, removes
 * the five listeners, and throws if called again.
 */
package com.galrato.module.main.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.main.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * This is null after unbind(); a second unbind() call detects that and throws
     * IllegalStateException.
     */
    public MainActivity target;
    public View viewRbHome;
    public View viewRbMap;
    public View viewRbService;
    public View viewRbControl;
    public View viewRbMine;

    public MainActivity_ViewBinding(final MainActivity target, final View source) {
        this.target = target;
        target.mRgNavibar = Utils.findRequiredViewAsType(source, R.id.rg_navibar, "field 'mRgNavibar'", RadioGroup.class);
        // rb_home is found once as a View and then cast, because it both fills mRbHome and gets a
        // listener. The lookup throws with the quoted description if rb_home is missing.
        final View homeView = Utils.findRequiredView(source, R.id.rb_home, "field 'mRbHome' and method 'onClick'");
        target.mRbHome = Utils.castView(homeView, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
        viewRbHome = homeView;
        ((CompoundButton)homeView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                target.onClick(compoundButton, isChecked);
            }
        });
        final View mapView = Utils.findRequiredView(source, R.id.rb_map, "field 'mRbMap' and method 'onClick'");
        target.mRbMap = Utils.castView(mapView, R.id.rb_map, "field 'mRbMap'", RadioButton.class);
        viewRbMap = mapView;
        ((CompoundButton)mapView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                target.onClick(compoundButton, isChecked);
            }
        });
        // Service, Control and Mine are found only to receive a listener, since MainActivity holds
        // no field for them.
        final View serviceView = Utils.findRequiredView(source, R.id.rb_service, "method 'onClick'");
        viewRbService = serviceView;
        ((CompoundButton)serviceView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                target.onClick(compoundButton, isChecked);
            }
        });
        final View controlView = Utils.findRequiredView(source, R.id.rb_control, "method 'onClick'");
        viewRbControl = controlView;
        ((CompoundButton)controlView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                target.onClick(compoundButton, isChecked);
            }
        });
        final View mineView = Utils.findRequiredView(source, R.id.rb_mine, "method 'onClick'");
        viewRbMine = mineView;
        ((CompoundButton)mineView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                target.onClick(compoundButton, isChecked);
            }
        });
    }

    @Override
    public void unbind() {
        final MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind() call throws instead of clearing twice.
        this.target = null;
        target.mRgNavibar = null;
        target.mRbHome = null;
        target.mRbMap = null;
        ((CompoundButton)this.viewRbHome).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        this.viewRbHome = null;
        ((CompoundButton)this.viewRbMap).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        this.viewRbMap = null;
        ((CompoundButton)this.viewRbService).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        this.viewRbService = null;
        ((CompoundButton)this.viewRbControl).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        this.viewRbControl = null;
        ((CompoundButton)this.viewRbMine).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        this.viewRbMine = null;
    }
}
