/*
 * Binds the search activity's text view and list to its fields and sends taps from eight views to
 * its onViewClicked(View). Every clickable view is also kept in a field here so that unbind can
 * remove its listener. unbind clears both the activity's fields and these references, and it
 * throws if called a second time.
 */
package com.galrato.module.map.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.map.R;

public class MapSearchActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  public MapSearchActivity target;

  public View viewClSearch;

  public View viewTvHome;

  public View viewTvCompany;

  public View viewTvParking;

  public View viewTvWashing;

  public View viewTvMaintain;

  public View viewTvFavorite;

  public View viewTvHistoryClear;

  public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup throw with the field name in the
    // message, so layout mismatches show up as soon as the views are bound.
    target.mTxtSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTxtSearch'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The activity has no field for the clickable views; only this class holds references to them.
    view = Utils.findRequiredView(source, R.id.cl_search, "method 'onViewClicked'");
    viewClSearch = view;
    // Debounced: a tap that arrives before the previous tap has been handled on the main thread is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onViewClicked'");
    viewTvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "method 'onViewClicked'");
    viewTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking, "method 'onViewClicked'");
    viewTvParking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_washing, "method 'onViewClicked'");
    viewTvWashing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maintain, "method 'onViewClicked'");
    viewTvMaintain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite, "method 'onViewClicked'");
    viewTvFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_clear, "method 'onViewClicked'");
    viewTvHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before this.target is nulled, so the activity's fields can still be
    // cleared.
    MapSearchActivity target = this.target;
    // Stops a second call before the listener clears below reach already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSearch = null;
    target.mRecyclerView = null;

    // Listeners are removed first, so no tap can reach an activity whose views have just been
    // nulled.
    viewClSearch.setOnClickListener(null);
    viewClSearch = null;
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
    viewTvParking.setOnClickListener(null);
    viewTvParking = null;
    viewTvWashing.setOnClickListener(null);
    viewTvWashing = null;
    viewTvMaintain.setOnClickListener(null);
    viewTvMaintain = null;
    viewTvFavorite.setOnClickListener(null);
    viewTvFavorite = null;
    viewTvHistoryClear.setOnClickListener(null);
    viewTvHistoryClear = null;
  }
}
