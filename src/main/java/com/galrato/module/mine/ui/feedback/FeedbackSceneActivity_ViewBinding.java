package com.galrato.module.mine.ui.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galrato.module.mine.R;

import e.c.b;
import e.c.d_2;

/**
 * Binds the six scene tiles to onClickViews and collects their labels and check images into two
 * parallel lists.
 */
public class FeedbackSceneActivity_ViewBinding implements Unbinder {
  public FeedbackSceneActivity target;

  public View viewHome;

  public View viewService;

  public View viewControl;

  public View viewMap;

  public View viewMine;

  public View viewVehicle;

  public FeedbackSceneActivity_ViewBinding(final FeedbackSceneActivity target, View source) {
    this.target = target;

    View view;
    view = d_2.a(source, R.id.fl_home, "method 'onClickViews'");
    viewHome = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClickViews(p0);
      }
    });
    view = d_2.a(source, R.id.fl_service, "method 'onClickViews'");
    viewService = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClickViews(p0);
      }
    });
    view = d_2.a(source, R.id.fl_control, "method 'onClickViews'");
    viewControl = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClickViews(p0);
      }
    });
    view = d_2.a(source, R.id.fl_map, "method 'onClickViews'");
    viewMap = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClickViews(p0);
      }
    });
    view = d_2.a(source, R.id.fl_mine, "method 'onClickViews'");
    viewMine = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClickViews(p0);
      }
    });
    view = d_2.a(source, R.id.fl_vehicle, "method 'onClickViews'");
    viewVehicle = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClickViews(p0);
      }
    });
    // The list order is part of the contract: onClickViews picks the label by index, and
    // highlightScene pairs label i with image i.
    target.mTxtScenes = d_2.b(new TextView[]{d_2.b(source, R.id.tv_home, "field 'mTxtScenes'", TextView.class), 
        d_2.b(source, R.id.tv_service, "field 'mTxtScenes'", TextView.class), 
        d_2.b(source, R.id.tv_control, "field 'mTxtScenes'", TextView.class), 
        d_2.b(source, R.id.tv_map, "field 'mTxtScenes'", TextView.class), 
        d_2.b(source, R.id.tv_mine, "field 'mTxtScenes'", TextView.class), 
        d_2.b(source, R.id.tv_vehicle, "field 'mTxtScenes'", TextView.class)});
    // Must keep the same order as mTxtScenes, so image i marks label i.
    target.mImgScenes = d_2.b(new ImageView[]{d_2.b(source, R.id.img_home, "field 'mImgScenes'", ImageView.class), 
        d_2.b(source, R.id.img_service, "field 'mImgScenes'", ImageView.class), 
        d_2.b(source, R.id.img_control, "field 'mImgScenes'", ImageView.class), 
        d_2.b(source, R.id.img_map, "field 'mImgScenes'", ImageView.class), 
        d_2.b(source, R.id.img_mine, "field 'mImgScenes'", ImageView.class), 
        d_2.b(source, R.id.img_vehicle, "field 'mImgScenes'", ImageView.class)});
  }

  @Override
  public void a() {
    FeedbackSceneActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtScenes = null;
    target.mImgScenes = null;

    // Each of the six tiles gets its listener cleared before its reference is dropped, since every
    // listener holds target.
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
