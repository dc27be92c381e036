/*
 * Lets the user re-enter a vehicle plate one character per box through PlateKeyboardHelper instead
 * of the system soft keyboard, then saves it for a VIN. initData fills the boxes from the
 * "LicenseNo" extra and connects the helper, which calls submitListener. submitListener submits
 * only once the boxes together hold enough characters. Success returns the new plate under
 * "ModifyLicense" with RESULT_OK; on failure the screen shows an error where it can and closes.
 */
package com.galrato.module.mine.ui.garage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;

import app.base.BaseApplication;
import app.network.api.ApiException;
import app.network.api.ResourceErrorException;
import app.network.api.HttpResultTransformers;
import mine.injector.garage.PlateKeyboardHelper;

import java.util.List;

/**
 * @ClassName ModifyLicenseActivity
 * @Description 车辆修改牌照
 */
public class ModifyLicenseActivity extends BaseActivity {

    /**
     * Plate boxes in order, filled by the view binding with eight EditTexts; box i holds plate
     * character i.
     */
    public List<EditText> mEditLicenseViews;

    public String vin;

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String license = getIntent().getStringExtra("LicenseNo");
        if (!TextUtils.isEmpty(license)) {
            // Spreads the plate one character per box, and characters past the last box are
            // dropped. For example, a 9-character string fills 8 boxes and loses its last
            // character.
            for (int i = 0; i < license.length(); i++) {
                if (i < mEditLicenseViews.size()) {
                    mEditLicenseViews.get(i).setText(Character.toString(license.charAt(i)));
                }
            }
        }

        // The system keyboard is kept hidden, so characters are entered through
        // PlateKeyboardHelper.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN  //隐藏软件盘
        );
        licenseInputHelper = new PlateKeyboardHelper(this, mEditLicenseViews);

        for (int i = 0; i < mEditLicenseViews.size(); i++) {
            EditText view = mEditLicenseViews.get(i);
            view.setLongClickable(false);
            PlateKeyboardHelper.disableSoftInput(view);
            int finalI = i;
            // Touching a box tells the helper which index to type into. Returning false lets the
            // EditText still handle the touch itself, such as taking focus.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    licenseInputHelper.selectIndex(finalI);
                    return false;
                }

            });
        }
        // Starts input at the first box, which requires the list to be non-empty.
        mEditLicenseViews.get(0).requestFocus();
        licenseInputHelper.selectIndex(0);
        licenseInputHelper.setListener(submitListener);
        vin = getIntent().getStringExtra("vin");
    }

    /**
     * Joins the text of all boxes and returns early until the total length reaches the box count.
     * For example, 7 characters across 8 boxes submits nothing.
     */
    public PlateKeyboardHelper.DeleteListener submitListener = () -> {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mEditLicenseViews.size(); i++) {
            String str = mEditLicenseViews.get(i).getText().toString();
            builder.append(str);
        }
        String license = builder.toString();

        // 每一位都填写后才提交
        if (license.length() < mEditLicenseViews.size()) {
            return;
        }
        // updateLicense runs through the loading transformer with the progress string. On success
        // the plate goes back to the caller. Each error branch still finishes without setResult,
        // so the caller gets no RESULT_OK and keeps the old plate.
        BaseApplication.getInstance().getAppComponent()
                .getRepository()
                .updateLicense(vin, license)
                .compose(HttpResultTransformers.transformWithLoading(this, R.string.mine_license_modify_progress))
                .subscribe(ret -> {
                    onError(R.string.mine_garage_detail_license_success);
                    setResult(RESULT_OK, new Intent().putExtra("ModifyLicense", license));
                    finish();
                }, t -> {
                    if (t instanceof ApiException) {
                        onError(R.string.mine_garage_detail_license_failure);
                    } else if (t instanceof ResourceErrorException) {
                        onError(((ResourceErrorException) t).getResId());
                    } else {
                        t.printStackTrace();
                    }
                    finish();
                });
    };
}
