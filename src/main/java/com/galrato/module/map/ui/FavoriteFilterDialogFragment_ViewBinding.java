/*
 * Connects FavoriteFilterDialogFragment to its inflated layout. ButterKnife.bind in the fragment's
 * onCreateView locates this class by name and returns this object as the Unbinder. The constructor
 * attaches a debouncing click listener to each of the six filter rows and to cancel and confirm,
 * all forwarding to the fragment's onClick, and it fills mCbFilterList with the six checkboxes.
 * unbind reverses this and may be called only once.
 */
package com.galrato.module.map.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.map.R;

public class FavoriteFilterDialogFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; a null value marks bindings that are already released.
     */
    public FavoriteFilterDialogFragment fragment;

    /**
     * Each clickable view is kept so that unbind can remove its listener.
     */
    public View filter0View;
    public View filter1View;
    public View filter2View;
    public View filter3View;
    public View filter4View;
    public View filter5View;
    public View cancelView;
    public View confirmView;

    /**
     * target is final so that each anonymous listener can call it.
     */
    public FavoriteFilterDialogFragment_ViewBinding(final FavoriteFilterDialogFragment target, View source) {
        this.fragment = target;

        View view;
        // findRequiredView fails when the layout lacks the id, and the quoted text names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.cl_filter0, "method 'onClick'");
        filter0View = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
        // reset runs, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_filter1, "method 'onClick'");
        filter1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_filter2, "method 'onClick'");
        filter2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_filter3, "method 'onClick'");
        filter3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_filter4, "method 'onClick'");
        filter4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_filter5, "method 'onClick'");
        filter5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The argument order fixes list positions 0 to 5, which the fragment uses as filter
        // indexes. listFilteringNull drops nulls, but required lookups never yield any here.
        target.mCbFilterList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cb_filter0, "field 'mCbFilterList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_filter1, "field 'mCbFilterList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_filter2, "field 'mCbFilterList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_filter3, "field 'mCbFilterList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_filter4, "field 'mCbFilterList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_filter5, "field 'mCbFilterList'", CheckBox.class));
    }

    @Override
    public void unbind() {
        FavoriteFilterDialogFragment target = this.fragment;
        // A second unbind call throws, because fragment is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // With the list cleared, the fragment's checkbox methods must not run after unbinding.
        target.mCbFilterList = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners.
        this.filter0View.setOnClickListener(null);
        this.filter0View = null;
        this.filter1View.setOnClickListener(null);
        this.filter1View = null;
        this.filter2View.setOnClickListener(null);
        this.filter2View = null;
        this.filter3View.setOnClickListener(null);
        this.filter3View = null;
        this.filter4View.setOnClickListener(null);
        this.filter4View = null;
        this.filter5View.setOnClickListener(null);
        this.filter5View = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
