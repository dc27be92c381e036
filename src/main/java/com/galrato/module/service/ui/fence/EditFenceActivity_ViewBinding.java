/*
 * Binds EditFenceActivity's fields to views from its layout and routes their clicks, in the manner
 * of Butter Knife's generated binders. The constructor looks up each view by id and assigns it to
 * the activity's public fields. It also attaches a debouncing listener that forwards every click
 * to the activity's single onClick. unbind undoes both, so the activity's view fields are set only
 * between construction and unbind.
 */
package com.galrato.module.service.ui.fence;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.galrato.module.service.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps every view that was given a listener so unbind can detach it. target also serves as the
 * bound/unbound flag.
 */
public class EditFenceActivity_ViewBinding implements Unbinder {
    public EditFenceActivity target;
    public View centerView;
    public View radiusView;
    public View reminderView;
    public View mapEnlargeView;
    public View mapLessenView;
    public View centerPosView;
    public View vehiclePosView;
    public View searchCancelView;
    public View rightView;
    public View leftView;

    /**
     * Every lookup is required. Butter Knife's Utils throws an IllegalStateException that quotes
     * the description string when an id is absent, and the cast variants also check the view's
     * type.
     */
    public EditFenceActivity_ViewBinding(EditFenceActivity activity, View source) {
        this.target = activity;
        activity.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        activity.mClFence = Utils.findRequiredViewAsType(source, R.id.cl_fence, "field 'mClFence'", ConstraintLayout.class);
        activity.mEditName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditName'", EditText.class);
        // The centre, radius and reminder views are both fields and click targets. Each is looked
        // up once, cast to TextView for the field, and kept in a member for unbind.
        View centerClick = Utils.findRequiredView(source, R.id.tv_center, "field 'mTxtCenter' and method 'onClick'");
        activity.mTxtCenter = Utils.castView(centerClick, R.id.tv_center, "field 'mTxtCenter'", TextView.class);
        centerView = centerClick;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. Every listener
        // here calls the same activity.onClick, which tells the views apart by id.
        centerClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View radiusClick = Utils.findRequiredView(source, R.id.tv_radius, "field 'mTxtRadius' and method 'onClick'");
        activity.mTxtRadius = Utils.castView(radiusClick, R.id.tv_radius, "field 'mTxtRadius'", TextView.class);
        radiusView = radiusClick;
        radiusClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View reminderClick = Utils.findRequiredView(source, R.id.tv_reminder, "field 'mTxtReminder' and method 'onClick'");
        activity.mTxtReminder = Utils.castView(reminderClick, R.id.tv_reminder, "field 'mTxtReminder'", TextView.class);
        reminderView = reminderClick;
        reminderClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
        activity.mClFenceSearch = Utils.findRequiredViewAsType(source, R.id.cl_fence_search, "field 'mClFenceSearch'", ConstraintLayout.class);
        activity.mEditSearch = Utils.findRequiredViewAsType(source, R.id.et_search_find, "field 'mEditSearch'", EditText.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The remaining views carry only a click listener, so no activity field receives them.
        mapEnlargeView = Utils.findRequiredView(source, R.id.iv_map_enlarge,"method 'onClick'");
        mapEnlargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        mapLessenView = Utils.findRequiredView(source, R.id.iv_map_lessen,"method 'onClick'");
        mapLessenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        centerPosView = Utils.findRequiredView(source, R.id.tv_center_pos,"method 'onClick'");
        centerPosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        vehiclePosView = Utils.findRequiredView(source, R.id.tv_vehicle_pos,"method 'onClick'");
        vehiclePosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        searchCancelView = Utils.findRequiredView(source, R.id.tv_search_cancel,"method 'onClick'");
        searchCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        rightView = Utils.findRequiredView(source, R.id.iv_right,"method 'onClick'");
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        leftView = Utils.findRequiredView(source, R.id.iv_left,"method 'onClick'");
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the first one cleared target. Every view field of the
        // activity is set to null and each click listener is removed, so the views hold no
        // reference back to the activity.
        EditFenceActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.mMapView = null;
            activity.mClFence = null;
            activity.mEditName = null;
            activity.mTxtCenter = null;
            activity.mTxtRadius = null;
            activity.mTxtReminder = null;
            activity.mEditPhone = null;
            activity.mClFenceSearch = null;
            activity.mEditSearch = null;
            activity.mRecyclerView = null;
            centerView.setOnClickListener(null);
            centerView = null;
            radiusView.setOnClickListener(null);
            radiusView = null;
            reminderView.setOnClickListener(null);
            reminderView = null;
            mapEnlargeView.setOnClickListener(null);
            mapEnlargeView = null;
            mapLessenView.setOnClickListener(null);
            mapLessenView = null;
            centerPosView.setOnClickListener(null);
            centerPosView = null;
            vehiclePosView.setOnClickListener(null);
            vehiclePosView = null;
            searchCancelView.setOnClickListener(null);
            searchCancelView = null;
            rightView.setOnClickListener(null);
            rightView = null;
            leftView.setOnClickListener(null);
            leftView = null;
        }
    }
}
