/*
 * Connects DownloadSelectDialogFragment to its layout. The constructor fills the two check-box
 * fields and sends clicks on both rows, cl_download1 and cl_download2, to the same onClick, which
 * tells them apart by view id. unbind clears the fields and both listeners.
 */
package com.galrato.module.settings.ui.download;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.settings.R;

public class DownloadSelectDialogFragment_ViewBinding implements Unbinder {
  public DownloadSelectDialogFragment target;

  public View download1View;

  public View download2View;

  public DownloadSelectDialogFragment_ViewBinding(final DownloadSelectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a CheckBox, and uses
    // the quoted text in the message.
    target.mCbDownload1 = Utils.findRequiredViewAsType(source, R.id.cb_download1, "field 'mCbDownload1'", CheckBox.class);
    target.mCbDownload2 = Utils.findRequiredViewAsType(source, R.id.cb_download2, "field 'mCbDownload2'", CheckBox.class);
    // The row containers receive the clicks, and each is kept in a field so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.cl_download1, "method 'onClick'");
    download1View = view;
    // DebouncingOnClickListener ignores a click that arrives before it is re-enabled on the next
    // main-thread pass, so a fast double tap on a row toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_download2, "method 'onClick'");
    download2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadSelectDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the row fields after they are
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbDownload1 = null;
    target.mCbDownload2 = null;

    download1View.setOnClickListener(null);
    download1View = null;
    download2View.setOnClickListener(null);
    download2View = null;
  }
}
