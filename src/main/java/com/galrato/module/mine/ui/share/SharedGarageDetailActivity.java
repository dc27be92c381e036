/*
 * Shows one vehicle's series, license number, VIN and picture, read from a GarageBean passed as
 * "GarageDetail", along with its Bluetooth key state. Tapping the license row opens
 * ModifyLicenseActivity for a result, and a RESULT_OK return rewrites the shown license. Tapping
 * the Bluetooth settings row opens BleSetActivity for the same VIN. Each onResume either queries
 * the key status asynchronously and enables or greys out the settings row, or hides the Bluetooth
 * rows when the repository reports the feature off. Clicks arrive through the view binding, which
 * calls onClick.
 */
package com.galrato.module.mine.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.GarageBean;
import com.galrato.module.mine.R;
import com.galrato.module.mine.ui.garage.BleSetActivity;
import com.galrato.module.mine.ui.garage.ModifyLicenseActivity;

import app.base.BaseApplication;
import app.vehicle.key.KeyOperationCallback;

public class SharedGarageDetailActivity extends BaseActivity {

    /**
     * Request code for the license edit. onActivityResult acts only when both this code and
     * RESULT_OK match.
     */
    private static final int REQ_INPUT_LICENSE = 4096;

    public ImageView mImgVehicle;

    public TextView mTxtType;

    public TextView mTxtLicense;

    public TextView mTxtVin;

    public ImageView mImgLineBle;

    public ConstraintLayout mClBleStat;

    public TextView mTxtBleStat;

    public ConstraintLayout mClBleSet;

    public TextView mTxtBleSet;

    /**
     * Set once in initData from the intent and read again in onClick and onResume for the VIN.
     */
    public GarageBean garage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shared_garage_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_garage_title));

        garage = getIntent().getParcelableExtra("GarageDetail");
        mTxtType.setText(garage.getSeries());
        mTxtLicense.setText(garage.getLicenseNo());
        mTxtVin.setText(garage.getVin());

        String url = getIntent().getStringExtra("imageUrl");
        // Without a URL the image defined in the layout stays. With one, the placeholder shows
        // until Glide finishes loading.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.mine_icon_garage_vehicle)
                    .into(mImgVehicle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_INPUT_LICENSE && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK, data carries the new license under "ModifyLicense". Only the label
            // changes here, and garage keeps its old license number.
            String license = data.getStringExtra("ModifyLicense");
            mTxtLicense.setText(license);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.cl_license) {
            Intent i = new Intent(this, ModifyLicenseActivity.class);
            // The currently shown texts are sent, not garage's fields. After one edit, the next
            // edit therefore starts from the updated license.
            i.putExtra("vin", mTxtVin.getText().toString());
            i.putExtra("LicenseNo", mTxtLicense.getText().toString());
            startActivityForResult(i, REQ_INPUT_LICENSE);
        } else if (v.getId() == R.id.cl_ble_set) {
            Intent i = new Intent(this, BleSetActivity.class);
            i.putExtra("vin", garage.getVin());
            startActivity(i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the status is refreshed after returning from
        // BleSetActivity.
        if (BaseApplication.getInstance().getAppComponent().getRepository().isBleFeature()) {
            BaseApplication.getInstance().getAppComponent().getKeyController().getKeyApi().queryKeyStatus(garage.getVin(),
                    new KeyOperationCallback() {
                        @Override
                        public void onFailure(String error) {
                            // The callback can arrive after the activity has started closing.
                            // Returning early keeps it from touching the views of a finished
                            // activity.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            mTxtBleStat.setText(R.string.mine_garage_detail_ble_stat_inactivated);
                            // A disabled row ignores taps, so BleSetActivity cannot be opened
                            // until a later success enables the row again.
                            mClBleSet.setEnabled(false);
                            mTxtBleSet.setTextColor(getResources().getColor(R.color.mine_fragment_text_gray));
                        }

                        @Override
                        public void onSuccess() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            mTxtBleStat.setText(R.string.mine_garage_detail_ble_stat_activated);
                            mClBleSet.setEnabled(true);
                            mTxtBleSet.setTextColor(getResources().getColor(R.color.mine_garage_detail_text_color));
                        }
                    });
        } else {
            // The divider, the status row and the settings row are hidden together, so no empty
            // Bluetooth section remains.
            mImgLineBle.setVisibility(View.GONE);
            mClBleStat.setVisibility(View.GONE);
            mClBleSet.setVisibility(View.GONE);
        }

    }
}
