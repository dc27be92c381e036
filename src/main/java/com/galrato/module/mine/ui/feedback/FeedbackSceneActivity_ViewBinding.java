/*
 * Connects FeedbackSceneActivity to its layout. Each of the six scene frames gets a debouncing
 * click listener that calls onClickViews, which tells them apart by id. The six labels and six
 * marker images are gathered into mTxtScenes and mImgScenes in the same order. The activity
 * depends on that order twice: a frame picks its label by list index, and highlightScene pairs
 * label i with marker i. unbind clears both lists and removes all six listeners, and a second call
 * throws.
 */
package com.galrato.module.mine.ui.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galrato.module.mine.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackSceneActivity_ViewBinding implements Unbinder {
  public FeedbackSceneActivity target;

  /**
   * These six view fields exist only so unbind can remove the listeners later.
   */
  public View viewHome;

  public View viewService;

  public View viewControl;

  public View viewMap;

  public View viewMine;

  public View viewVehicle;

  public FeedbackSceneActivity_ViewBinding(final FeedbackSceneActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming onClickViews, when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.fl_home, "method 'onClickViews'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_service, "method 'onClickViews'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_control, "method 'onClickViews'");
    viewControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_map, "method 'onClickViews'");
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mine, "method 'onClickViews'");
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_vehicle, "method 'onClickViews'");
    viewVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // Every lookup is required, so no null is filtered out and the list holds six labels in the
    // order home, service, control, map, mine, vehicle.
    target.mTxtScenes = Utils.listFilteringNull(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTxtScenes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTxtScenes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'mTxtScenes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'mTxtScenes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTxtScenes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'mTxtScenes'", TextView.class)});
    // Same order as the labels, so index i holds the marker for label i.
    target.mImgScenes = Utils.listFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.img_home, "field 'mImgScenes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_service, "field 'mImgScenes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_control, "field 'mImgScenes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_map, "field 'mImgScenes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'mImgScenes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_vehicle, "field 'mImgScenes'", ImageView.class)});
  }

  @Override
  public void unbind() {
    FeedbackSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind throw at the check above.
    this.target = null;

    target.mTxtScenes = null;
    target.mImgScenes = null;

    // Removing the listeners drops their references to the activity.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewControl.setOnClickListener(null);
    viewControl = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
    viewVehicle.setOnClickListener(null);
    viewVehicle = null;
  }
}
