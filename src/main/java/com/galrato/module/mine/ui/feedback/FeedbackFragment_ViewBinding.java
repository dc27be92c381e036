/*
 * Connects FeedbackFragment to its layout by looking up each required view by id and storing it in
 * the matching fragment field. The scene label and the commit button get debouncing click
 * listeners that both call onClickView, which tells them apart by view id. unbind clears the
 * fields and the listeners, and calling it a second time throws.
 */
package com.galrato.module.mine.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.galrato.module.mine.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackFragment_ViewBinding implements Unbinder {
  public FeedbackFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  public View viewSceneName;

  public View viewCommit;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method if the layout lacks this id or the view
    // has the wrong type, so the fragment fields are set once construction succeeds.
    view = Utils.findRequiredView(source, R.id.tv_scene_name, "field 'mTxtSceneName' and method 'onClickView'");
    target.mTxtSceneName = Utils.castView(view, R.id.tv_scene_name, "field 'mTxtSceneName'", TextView.class);
    viewSceneName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mEditDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mEditDescription'", EditText.class);
    target.mTxtDescriptionNum = Utils.findRequiredViewAsType(source, R.id.tv_description_num, "field 'mTxtDescriptionNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEditContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClickView'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSceneName = null;
    target.mEditDescription = null;
    target.mTxtDescriptionNum = null;
    target.mRecyclerView = null;
    target.mEditContact = null;
    target.mBtnCommit = null;

    // Removing the listeners drops their references to the fragment.
    viewSceneName.setOnClickListener(null);
    viewSceneName = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
