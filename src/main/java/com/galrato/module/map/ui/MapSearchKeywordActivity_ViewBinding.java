/*
 * Looks up the keyword screen's four views by id and assigns them to its fields, then sets them
 * back to null in unbind. No click listeners are set here; taps reach the activity through its
 * adapter and its text watcher. A second unbind throws because target is already null.
 */
package com.galrato.module.map.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.map.R;

public class MapSearchKeywordActivity_ViewBinding implements Unbinder {
  public MapSearchKeywordActivity target;

  public MapSearchKeywordActivity_ViewBinding(MapSearchKeywordActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is missing or the view has
    // another type.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.et_search_find, "field 'mEditSearch'", EditText.class);
    target.mPbSearch = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mPbSearch'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MapSearchKeywordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mPbSearch = null;
    target.mRecyclerView = null;
    target.mTxtEmpty = null;
  }
}
