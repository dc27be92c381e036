/*
 * Binds the views of AddFenceActivity's layout to its public fields and routes clicks on nine
 * views to its onClick through ButterKnife's DebouncingOnClickListener. The constructor looks up
 * each view by id, and the lookup throws if a view is missing or has the wrong type. The views
 * that have click listeners are kept in this object's own fields so unbind can detach them. unbind
 * nulls the activity's fields and may run only once.
 */
package com.galrato.module.service.ui.fence;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galrato.module.service.R;

public class AddFenceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  public AddFenceActivity target;

  /**
   * This and the following view fields are kept only so unbind can remove their listeners.
   */
  public View centerView;

  public View radiusView;

  public View reminderView;

  public View enlargeView;

  public View lessenView;

  public View centerPosView;

  public View vehiclePosView;

  public View searchCancelView;

  public View rightView;

  /**
   * source is the root view being searched; the description strings are used in the exception
   * message when a lookup fails.
   */
  public AddFenceActivity_ViewBinding(AddFenceActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mClFence = Utils.findRequiredViewAsType(source, R.id.cl_fence, "field 'mClFence'", ConstraintLayout.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditName'", EditText.class);
    // One local is reused for every view that gets a click listener.
    View view;
    // tv_center, tv_radius and tv_reminder are both fields and click targets, so each is looked up
    // once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'mTxtCenter' and method 'onClick'");
    target.mTxtCenter = Utils.castView(view, R.id.tv_center, "field 'mTxtCenter'", TextView.class);
    centerView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radius, "field 'mTxtRadius' and method 'onClick'");
    target.mTxtRadius = Utils.castView(view, R.id.tv_radius, "field 'mTxtRadius'", TextView.class);
    radiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reminder, "field 'mTxtReminder' and method 'onClick'");
    target.mTxtReminder = Utils.castView(view, R.id.tv_reminder, "field 'mTxtReminder'", TextView.class);
    reminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
    target.mClFenceSearch = Utils.findRequiredViewAsType(source, R.id.cl_fence_search, "field 'mClFenceSearch'", ConstraintLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.et_search_find, "field 'mEditSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The map zoom, recenter, search-cancel and confirm views are only click targets and have no
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_map_enlarge, "method 'onClick'");
    enlargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_lessen, "method 'onClick'");
    lessenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_pos, "method 'onClick'");
    centerPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vehicle_pos, "method 'onClick'");
    vehiclePosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onClick'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // iv_right is the title-bar confirm icon, which saves the fence in onClick.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Reverses the constructor: clears the activity's view fields, then detaches and drops each
   * click listener.
   */
  @Override
  public void unbind() {
    AddFenceActivity target = this.target;
    // Guards against a second call after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mClFence = null;
    target.mEditName = null;
    target.mTxtCenter = null;
    target.mTxtRadius = null;
    target.mTxtReminder = null;
    target.mEditPhone = null;
    target.mClFenceSearch = null;
    target.mEditSearch = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    centerView.setOnClickListener(null);
    centerView = null;
    radiusView.setOnClickListener(null);
    radiusView = null;
    reminderView.setOnClickListener(null);
    reminderView = null;
    enlargeView.setOnClickListener(null);
    enlargeView = null;
    lessenView.setOnClickListener(null);
    lessenView = null;
    centerPosView.setOnClickListener(null);
    centerPosView = null;
    vehiclePosView.setOnClickListener(null);
    vehiclePosView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
