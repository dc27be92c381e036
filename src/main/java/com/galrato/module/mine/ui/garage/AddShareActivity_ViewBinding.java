/*
 * Wires the share screen's layout into AddShareActivity: the two text fields are assigned
 * directly, and the end date, end time and share buttons are assigned and given debounced click
 * listeners that forward to the activity's onClick. The button views are also kept in fields so
 * unbind can detach their listeners after nulling the activity's references.
 */
package com.galrato.module.mine.ui.garage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class AddShareActivity_ViewBinding implements Unbinder {
  public AddShareActivity target;

  public View endDateView;

  public View endTimeView;

  public View shareView;

  public AddShareActivity_ViewBinding(AddShareActivity target, View source) {
    this.target = target;

    // A missing view or one of another type makes these lookups throw, naming the quoted field.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEditPhone'", EditText.class);
    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEditRemark'", EditText.class);
    View view;
    // findRequiredView and castView are split so the same view both fills the button field and
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_end_date, "field 'mBtnEndDate' and method 'onClick'");
    target.mBtnEndDate = Utils.castView(view, R.id.btn_end_date, "field 'mBtnEndDate'", Button.class);
    endDateView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'mBtnEndTime' and method 'onClick'");
    target.mBtnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'mBtnEndTime'", Button.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClick'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddShareActivity target = this.target;
    // Only the first unbind succeeds; a later one throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;
    target.mEditRemark = null;
    target.mBtnEndDate = null;
    target.mBtnEndTime = null;
    target.mBtnShare = null;

    // The listeners are removed because each anonymous one holds the activity; the view fields are
    // then dropped.
    endDateView.setOnClickListener(null);
    endDateView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
