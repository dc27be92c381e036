/*
 * Butter Knife binding for the radius sheet. It wires six option rows plus cancel and confirm to
 * the fragment's onClick, and collects the six checkboxes into mCbRadiusList. Each click passes
 * through DebouncingOnClickListener, which drops further clicks until a reset posted to the main
 * thread runs, so a fast double tap on confirm calls onClick once. unbind removes every listener
 * it set and clears the fields it filled.
 */
package com.galrato.module.service.ui.fence;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.service.R;

public class RadiusSelectDialogFragment_ViewBinding implements Unbinder {
    public RadiusSelectDialogFragment target;
    public View radius1View;
    public View radius2View;
    public View radius3View;
    public View radius4View;
    public View radius5View;
    public View radius6View;
    public View cancelView;
    public View confirmView;

    /**
     * Every findRequired call throws if its id is missing from the inflated layout, so the
     * constructor completes only when all eight rows and all six boxes exist.
     */
    public RadiusSelectDialogFragment_ViewBinding(final RadiusSelectDialogFragment target, View source) {
        this.target = target;
        // A tap here reaches onClick, which checks index 0, the 500 option.
        View view = Utils.findRequiredView(source, R.id.cl_radius1, "method 'onClick'");
        this.radius1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reaches onClick for index 1, the 1000 option.
        View view2 = Utils.findRequiredView(source, R.id.cl_radius2, "method 'onClick'");
        this.radius2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reaches onClick for index 2, the 3000 option.
        View view3 = Utils.findRequiredView(source, R.id.cl_radius3, "method 'onClick'");
        this.radius3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reaches onClick for index 3, the 5000 option.
        View view4 = Utils.findRequiredView(source, R.id.cl_radius4, "method 'onClick'");
        this.radius4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reaches onClick for index 4, the 10000 option.
        View view5 = Utils.findRequiredView(source, R.id.cl_radius5, "method 'onClick'");
        this.radius5View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reaches onClick for index 5, the 20000 option.
        View view6 = Utils.findRequiredView(source, R.id.cl_radius6, "method 'onClick'");
        this.radius6View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Cancel goes to the same onClick, which dismisses without notifying the listener.
        View view7 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        this.cancelView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Confirm makes onClick pass getSelectedRadius to the listener before dismissing.
        View view8 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        this.confirmView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The argument order fixes list indexes 0 to 5 to match RADIUS_OPTIONS; because each
        // lookup is required, listFilteringNull has no null to drop and the list holds six
        // entries.
        target.mCbRadiusList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cb_radius1, "field 'mCbRadiusList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_radius2, "field 'mCbRadiusList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_radius3, "field 'mCbRadiusList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_radius4, "field 'mCbRadiusList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_radius5, "field 'mCbRadiusList'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_radius6, "field 'mCbRadiusList'", CheckBox.class));
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws IllegalStateException; the fragment's
        // onDestroy nulls its unbinder so it never calls this twice.
        RadiusSelectDialogFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mCbRadiusList = null;
            // Clearing each listener drops the anonymous class that holds the fragment, so the
            // views no longer keep the fragment reachable.
            this.radius1View.setOnClickListener(null);
            this.radius1View = null;
            this.radius2View.setOnClickListener(null);
            this.radius2View = null;
            this.radius3View.setOnClickListener(null);
            this.radius3View = null;
            this.radius4View.setOnClickListener(null);
            this.radius4View = null;
            this.radius5View.setOnClickListener(null);
            this.radius5View = null;
            this.radius6View.setOnClickListener(null);
            this.radius6View = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
