/*
 * Manages the devices logged in to the account: it shows the current device at the top and the
 * other devices in a swipeable list. onCreate injects the presenter, attaches this view and calls
 * showLocking. Results come back through the LoginDeviceView callbacks, which fill in loginDevice,
 * the devices list and the adapter. Renaming goes through a single alias dialog that both the
 * header and the list rows reuse. Deleting a device asks for confirmation, calls setLockState and
 * records pendingPosition, and clearLoginDevices later removes that row from the list.
 */
package com.galrato.module.settings.ui.security.device;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.LoginDeviceBean;
import com.galrato.module.settings.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.base.BaseApplication;
import app.presenter.view.LockView;
import app.presenter.view.LoginDeviceView;
import app.settings.di.SettingsComponent;
import app.settings.di.PresenterModule;

import java.util.List;

public class DeviceManageActivity extends BaseActivity implements LoginDeviceView {

    @BindView(R.id.tv_phone)
    public TextView mCurDeviceName;
    @BindView(R.id.tv_recent_time)
    public TextView mCurDeviceTime;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * The header device, set by addLoginDevice, and null until then, which is why the edit click
     * checks it.
     */
    public LoginDeviceBean loginDevice;
    public RecentDeviceListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so the removal and rename callbacks change it
     * in place and then pass it to setNewData again.
     */
    public List<LoginDeviceBean> devices;
    /**
     * A value of -1 means no delete is waiting. Otherwise it holds the row index passed to
     * setLockState, and that index is used in clearLoginDevices and in convert.
     */
    public int pendingPosition = -1; // 待删除的数据下标
    @Inject
    public LockView<LoginDeviceView> presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be injected before attachView and showLocking on the lines that
        // follow, since both use the injected field.
        SettingsComponent.builder().dependencies(BaseApplication.getInstance().getAppComponent()).dependenciesOf(new PresenterModule())
                .build().injectDeviceManage(this);
        presenter.attachView(this);
        presenter.showLocking();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.settings_device_manage));
        adapter = new RecentDeviceListAdapter(R.layout.layout_login_device);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(itemChildClickListener);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void addLoginDevice(LoginDeviceBean loginDevice) {
        this.loginDevice = loginDevice;
        // String.replace swaps every 'T' in the login time for a space, so a timestamp whose date
        // and time are joined by 'T' is shown with a space between them.
        mCurDeviceTime.setText(loginDevice.getLoginTime().replace("T", " "));
        // TextUtils.isEmpty is true for both null and "", so a device without an alias falls back
        // to its device name.
        if (TextUtils.isEmpty(loginDevice.getAliasName())){
            mCurDeviceName.setText(loginDevice.getDeviceName());
        }else {
            mCurDeviceName.setText(loginDevice.getAliasName());
        }
    }

    @Override
    public void showLoginDevices(List<LoginDeviceBean> devices) {
        // Keeping this reference is what lets clearLoginDevices and showLoginDeviceError index
        // into the rows that are displayed, and it is null until this method has run.
        this.devices = devices;
        adapter.setNewData(devices);
    }

    @Override
    public void clearLoginDevices() {
        // Runs only while a delete is pending. For example, with pendingPosition 2, the third item
        // is removed, the later items shift up one place, the list is passed to the adapter again,
        // and the marker goes back to -1.
        if (pendingPosition != -1) {
            devices.remove(pendingPosition);
            adapter.setNewData(devices);
            pendingPosition = -1;
        }
    }

    @Override
    public void showLoginDeviceError(int position,String aliasName) {
        // The position is the one passed to showAliasDialog, so the indices still need to match
        // the current list when this callback arrives.
        devices.get(position).setAliasName(aliasName);
        adapter.setNewData(devices);
    }

    @Override
    public void showDeviceName(String aliasName) {
        // Sets the alias on the stored header device and then repeats the same fallback as
        // addLoginDevice, showing the device name when the alias is empty.
        loginDevice.setAliasName(aliasName);
        if (TextUtils.isEmpty(loginDevice.getAliasName())){
            mCurDeviceName.setText(loginDevice.getDeviceName());
        }else {
            mCurDeviceName.setText(loginDevice.getAliasName());
        }
    }

    @OnClick({R.id.iv_phone_edit})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_phone_edit) {   // 本机修改
            // The header edit icon does nothing until addLoginDevice has provided a device.
            if (loginDevice != null) {
                showDeviceAliasDialog(loginDevice.getId(), loginDevice.getAliasName());
            }
        }
    }


    /**
     * One dialog is created lazily and shared by the header rename and the row rename, and the
     * three fields below are set only on that first creation.
     */
    public Dialog aliasDialog;
    public EditText aliasInput;
    public View confirmButton;

    public final void showDeviceAliasDialog(int id, String name) {
        if (aliasDialog == null) {
            aliasDialog = new Dialog(this, R.style.CustomDialog);
            View contentView = View.inflate(this, R.layout.dialog_device_modify, null);
            aliasInput = contentView.findViewById(R.id.et_phone);

            contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> aliasDialog.dismiss());
            confirmButton = contentView.findViewById(R.id.tv_confirm);
            aliasDialog.setContentView(contentView);
            // The dialog can be closed only through its cancel or confirm buttons, not by back or
            // by tapping outside it.
            aliasDialog.setCancelable(false);
            aliasDialog.setCanceledOnTouchOutside(false);
        }
        aliasInput.setText(name);
        // The confirm listener is set again on every show, so it always carries the id of the
        // current call, and the last caller decides what confirm does.
        confirmButton.setOnClickListener(view -> {
            aliasDialog.dismiss();
            presenter.showLockError(id, aliasInput.getText().toString());
        });
        aliasDialog.show();
    }

    /**
     * Follows the same path as showDeviceAliasDialog but for a list row: the row position is
     * passed on to showLockResult so that the result can be matched to that row.
     */
    public final void showAliasDialog(int position, int id, String name) {
        if (aliasDialog == null) {
            aliasDialog = new Dialog(this, R.style.CustomDialog);
            View contentView = View.inflate(this, R.layout.dialog_device_modify, null);
            aliasInput = contentView.findViewById(R.id.et_phone);

            contentView.findViewById(R.id.tv_cancel).setOnClickListener(view -> aliasDialog.dismiss());
            confirmButton = contentView.findViewById(R.id.tv_confirm);
            aliasDialog.setContentView(contentView);
            aliasDialog.setCancelable(false);
            aliasDialog.setCanceledOnTouchOutside(false);
        }
        aliasInput.setText(name);
        // findViewById on a view whose own id matches returns that view, so this sets the listener
        // on confirmButton itself and replaces any listener a previous show left there.
        confirmButton.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            aliasDialog.dismiss();
            presenter.showLockResult(position, id, aliasInput.getText().toString());
        });
        aliasDialog.show();
    }

    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is used to read the id and alias from the adapter at click
                    // time, and showAliasDialog also passes it on to the presenter.
                    if (view.getId() == R.id.iv_phone_edit) {
                        showAliasDialog(position, DeviceManageActivity.this.adapter.getItem(position).getId(),
                                DeviceManageActivity.this.adapter.getItem(position).getAliasName());
                    } else if (view.getId() == R.id.ll_delete) {
                        showDialogWithButton(getString(R.string.settings_device_delete_hint), (v) -> {
                            hideLoading();
                            // pendingPosition is assigned after setLockState has been called, and
                            // clearLoginDevices reads it to decide which row to remove.
                            presenter.setLockState(DeviceManageActivity.this.adapter.getItem(position).getId());
                            pendingPosition = position;
                        });
                    }
                }
            };

    /**
     * Declared as an inner class so that convert can read pendingPosition from the activity.
     */
    public class RecentDeviceListAdapter extends BaseQuickAdapter<LoginDeviceBean, BaseViewHolder> {

        public RecentDeviceListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, LoginDeviceBean item) {
            helper.setText(R.id.tv_recent_time, item.getLoginTime().replace("T", " "));
            if (TextUtils.isEmpty(item.getAliasName())){
                helper.setText(R.id.tv_phone, item.getDeviceName());
            }else {
                helper.setText(R.id.tv_phone, item.getAliasName());
            }
            // Registering the child clicks here is what sends the delete and edit taps of each row
            // to itemChildClickListener.
            helper.addOnClickListener(R.id.ll_delete);
            helper.addOnClickListener(R.id.iv_phone_edit);
            // Rows are closed on rebind only when no delete is waiting, so a swipe menu stays open
            // while its delete is in progress.
            if (pendingPosition == -1) {
                ((SwipeMenuLayout) helper.getView(R.id.swipe_login_device)).quickClose();
            }
        }
    }
}
