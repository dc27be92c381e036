/*
 * Wires SharedGarageDetailActivity to its layout: each required view is found by id and cast to
 * its field's type, failing with the field name if it is absent. The cl_ble_set and cl_license
 * rows get debouncing click listeners that all route to the activity's single onClick, which tells
 * them apart by view id. Those two views are kept so that unbind can remove their listeners after
 * nulling every target field.
 */
package com.galrato.module.mine.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class SharedGarageDetailActivity_ViewBinding implements Unbinder {
    public SharedGarageDetailActivity target;

    /**
     * These references exist so unbind can detach the listeners. cl_license has no field on the
     * activity, so licenseView is the only reference to it here.
     */
    public View bleSetView;
    public View licenseView;

    public SharedGarageDetailActivity_ViewBinding(SharedGarageDetailActivity target, View source) {
        this.target = target;

        target.mImgVehicle = Utils.findRequiredViewAsType(source, R.id.iv_vehicle, "field 'mImgVehicle'", ImageView.class);
        target.mTxtType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTxtType'", TextView.class);
        target.mTxtLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'mTxtLicense'", TextView.class);
        target.mTxtVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'mTxtVin'", TextView.class);
        target.mImgLineBle = Utils.findRequiredViewAsType(source, R.id.line_ble, "field 'mImgLineBle'", ImageView.class);
        target.mClBleStat = Utils.findRequiredViewAsType(source, R.id.cl_ble_stat, "field 'mClBleStat'", ConstraintLayout.class);
        target.mTxtBleStat = Utils.findRequiredViewAsType(source, R.id.tv_ble_stat, "field 'mTxtBleStat'", TextView.class);

        // This view backs both a field and a click method, so it is fetched once with
        // findRequiredView and then cast with castView, rather than through
        // findRequiredViewAsType.
        View bleSet = Utils.findRequiredView(source, R.id.cl_ble_set, "field 'mClBleSet' and method 'onClick'");
        target.mClBleSet = Utils.castView(bleSet, R.id.cl_ble_set, "field 'mClBleSet'", ConstraintLayout.class);
        bleSetView = bleSet;
        // DebouncingOnClickListener drops a click that follows another one immediately, so a
        // double tap does not start BleSetActivity or ModifyLicenseActivity twice.
        bleSet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTxtBleSet = Utils.findRequiredViewAsType(source, R.id.tv_ble_set, "field 'mTxtBleSet'", TextView.class);

        View license = Utils.findRequiredView(source, R.id.cl_license, "method 'onClick'");
        licenseView = license;
        license.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SharedGarageDetailActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws before it can touch
        // the already-cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgVehicle = null;
        target.mTxtType = null;
        target.mTxtLicense = null;
        target.mTxtVin = null;
        target.mImgLineBle = null;
        target.mClBleStat = null;
        target.mTxtBleStat = null;
        target.mClBleSet = null;
        target.mTxtBleSet = null;

        // Removing the listeners drops the anonymous classes' hold on target, letting the activity
        // be garbage-collected after it is destroyed.
        bleSetView.setOnClickListener(null);
        bleSetView = null;
        licenseView.setOnClickListener(null);
        licenseView = null;
    }
}
