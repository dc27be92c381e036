/*
 * Screen for binding a vehicle: the user gives a VIN, a plate and a certificate number, and the
 * injected presenter submits them and answers through the BindVehicleCallback methods. onCreate
 * injects and attaches the presenter, then asks it for the ID card number already bound, which
 * comes back through showBoundCardNo and is masked before display. The bind button stays disabled
 * until VIN and certificate are both non-empty. The plate is not typed here but chosen on
 * InputLicenseActivity, whose result is written back into the plate field. The presenter is
 * detached in onDestroy.
 */
package com.galrato.module.mine.ui.bind;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;

import app.util.ToastHelper;
import app.util2.MaskUtils;
import app.mine.di.DaggerMineComponent;
import app.mine.di.MineModule;
import app.base.BaseApplication;
import app.mine.contract.BindVehicleCallback;
import app.mine.contract.BindVehicleView;
import mine.injector.garage.PlateKeyboardHelper;

import javax.inject.Inject;

@Route(path = "/mine/bind_activity")
public class BindActivity extends BaseActivity implements BindVehicleCallback {

    @Inject
    public BindVehicleView<BindVehicleCallback> presenter;

    public EditText mEditVin;
    public EditText mEditLicense;
    public EditText mEditCertificate;
    public Button mBtnBind;
    public TextView mTxtBindCardNo;

    /**
     * Cached by the text watcher on each edit; onClick submits these cached values, while the
     * plate is read from its field at click time.
     */
    public String vin;
    public String certificate;


    /**
     * Made on the first hint request and reused afterwards; hintImage is the image view inside it.
     */
    public Dialog vinHintDialog;
    public ImageView hintImage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_bind_title));
        mEditVin.addTextChangedListener(inputWatcher);
        mEditCertificate.addTextChangedListener(inputWatcher);

        // The button starts disabled because the watcher has not yet seen both required fields
        // filled.
        mBtnBind.setEnabled(false);
        // Long-press and the soft keyboard are turned off so the plate can only change through
        // InputLicenseActivity, opened by tapping the field.
        mEditLicense.setLongClickable(false);
        PlateKeyboardHelper.disableSoftInput(mEditLicense);
    }

    @Override
    public void showBoundCardNo(String maskedIdCard) {
        // The number from the presenter passes through MaskUtils.maskIdCard before it is appended
        // to the "already bound" label.
        mTxtBindCardNo.setText(getString(R.string.mine_bind_cardno_already) + MaskUtils.maskIdCard(maskedIdCard));
    }

    @Override
    public void onBindFinished() {
        ToastHelper.showToast(this, getString(R.string.mine_bind_success));
        // The screen closes only on success; when the presenter does not call this, the user stays
        // with the entered values.
        finish();
    }

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher is shared by both fields and s alone does not tell which one changed, so
            // both are read again. Whitespace counts as content, and the plate is never checked.
            vin = mEditVin.getText().toString();
            certificate = mEditCertificate.getText().toString();
            if (vin.isEmpty()) {
                mBtnBind.setEnabled(false);
            } else {
                if (certificate.isEmpty()) {
                    mBtnBind.setEnabled(false);
                } else {
                    mBtnBind.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 显示提示图片
     */
    public final void showHintImage(int id) {
        // The dialog is built once; later calls reuse it and only swap the image.
        if (vinHintDialog == null) {
            vinHintDialog = new Dialog(this, R.style.CustomDialog);
            View hintView = View.inflate(this, R.layout.dialog_vin_hint, null);
            hintImage = hintView.findViewById(R.id.iv_vin_hint);
            vinHintDialog.setContentView(hintView);
        }
        // Swapping the image lets one dialog serve both the VIN and the certificate hint.
        hintImage.setImageResource(id);
        vinHintDialog.show();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_bind) {
            // The plate may be empty here, since the button's enabled state ignores it.
            presenter.submitBinding(vin, mEditLicense.getText().toString(), certificate);

        } else if (view.getId() == R.id.et_license) {
            Intent intent = new Intent(BindActivity.this, InputLicenseActivity.class);
            intent.putExtra("LicenseNo", mEditLicense.getText().toString());
            // Request code 4096 must match the check in onActivityResult, and the current plate is
            // sent so the next screen can start from it.
            startActivityForResult(intent, 4096);
        } else if (view.getId() == R.id.iv_que_vin) {
            showHintImage(R.drawable.mine_icon_bind_vin_hint);
        } else if (view.getId() == R.id.iv_que_certificate) {
            showHintImage(R.drawable.mine_icon_bind_certificate_hint);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 依赖注入，将presenter和activity绑定起来。
        DaggerMineComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .mineModule(new MineModule())
                .build().injectBind(this);
        // Attached before loadBoundCardNo so the presenter has a view if it calls back.
        presenter.attachView(this);
        // The answer arrives through showBoundCardNo.
        presenter.loadBoundCardNo();
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4096 && resultCode == RESULT_OK) {
            // The plate is read back under "ModifyLicense", a different key from the "LicenseNo"
            // extra sent out.
            String license = data.getStringExtra("ModifyLicense");
            mEditLicense.setText(license);
        }
    }
}
