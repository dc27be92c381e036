/*
 * Connects ModifyLicenseActivity to its layout. The cancel icon gets a click listener that
 * forwards to onClick, and the eight plate EditTexts are gathered in order into mEditLicenseViews.
 * unbind releases those references and the listener, and throws IllegalStateException if called a
 * second time.
 */
package com.galrato.module.mine.ui.garage;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class ModifyLicenseActivity_ViewBinding implements Unbinder {
  public ModifyLicenseActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  public View cancelView;

  public ModifyLicenseActivity_ViewBinding(final ModifyLicenseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on cancel reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // List order follows the id order, so edit_license1 becomes index 0 and holds plate character
    // 0.
    target.mEditLicenseViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.edit_license1, "field 'mEditLicenseViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_license2, "field 'mEditLicenseViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_license3, "field 'mEditLicenseViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_license4, "field 'mEditLicenseViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_license5, "field 'mEditLicenseViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_license6, "field 'mEditLicenseViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_license7, "field 'mEditLicenseViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_license8, "field 'mEditLicenseViews'", EditText.class));
  }

  @Override
  public void unbind() {
    ModifyLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditLicenseViews = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
