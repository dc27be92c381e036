/*
 * Collects a vehicle plate one character per box, using the plate keyboard instead of the system
 * keyboard. initData builds the ordered list of eight boxes, fills them from an incoming plate,
 * and hands the list to PlateKeyboardHelper, which keeps track of the selected box. The keyboard
 * calls submitListener, which joins the boxes in order and returns the plate only when the total
 * length reaches the box count.
 */
package com.galrato.module.mine.ui.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;

import mine.injector.garage.PlateKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入车牌：the plate keyboard of ModifyLicenseActivity for a vehicle that is not bound yet. The
 * plate goes back under "ModifyLicense" with RESULT_OK once every box is filled.
 */
public class InputLicenseActivity extends BaseActivity {

    public List<EditText> mEditLicenseViews;

    public PlateKeyboardHelper licenseInputHelper;

    @Override
    public int getLayoutId() {
        return R.layout.layout_modify_license;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_cancel) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order of these ids sets the character positions: the first id is the first plate
        // character, and the list index is the index passed to selectIndex.
        int[] ids = {R.id.edit_license1, R.id.edit_license2, R.id.edit_license3, R.id.edit_license4,
                R.id.edit_license5, R.id.edit_license6, R.id.edit_license7, R.id.edit_license8};
        mEditLicenseViews = new ArrayList<>();
        for (int id : ids) {
            mEditLicenseViews.add(findViewById(id));
        }
        findViewById(R.id.iv_cancel).setOnClickListener(this::onClick);

        String license = getIntent().getStringExtra("LicenseNo");
        if (!TextUtils.isEmpty(license)) {
            // Prefill puts one character per box and stops at whichever runs out first, so "AB"
            // fills boxes 0 and 1, and any characters past the eighth are dropped.
            for (int i = 0; i < license.length() && i < mEditLicenseViews.size(); i++) {
                mEditLicenseViews.get(i).setText(Character.toString(license.charAt(i)));
            }
        }

        // The system keyboard is kept hidden, and disableSoftInput is applied to each box, so only
        // the plate keyboard types into the boxes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        licenseInputHelper = new PlateKeyboardHelper(this, mEditLicenseViews);
        for (int i = 0; i < mEditLicenseViews.size(); i++) {
            EditText view = mEditLicenseViews.get(i);
            view.setLongClickable(false);
            PlateKeyboardHelper.disableSoftInput(view);
            // The lambda needs an effectively final copy of the loop index. Returning false lets
            // the EditText still handle the touch after the helper has moved its selection.
            int finalI = i;
            view.setOnTouchListener((v, event) -> {
                licenseInputHelper.selectIndex(finalI);
                return false;
            });
        }
        // Input starts at the first box, both for focus and for the helper's own index.
        mEditLicenseViews.get(0).requestFocus();
        licenseInputHelper.selectIndex(0);
        licenseInputHelper.setListener(submitListener);
    }

    /**
     * Invoked by the plate keyboard; hands the plate back only when every box holds a character.
     */
    public PlateKeyboardHelper.DeleteListener submitListener = () -> {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : mEditLicenseViews) {
            builder.append(editText.getText().toString());
        }
        String license = builder.toString();
        // This compares the joined length with the number of boxes: seven characters across eight
        // boxes returns here and sends no result.
        if (license.length() < mEditLicenseViews.size()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("ModifyLicense", license));
        finish();
    };
}
