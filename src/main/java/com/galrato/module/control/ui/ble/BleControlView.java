/*
 * A LinearLayout that ControlFragment embeds to show the Bluetooth key state and a two-column grid
 * of unlock, lock and whistle commands. The presenter drives it through BleControlContractView.
 * onBleState updates the state icon, texts and pair code and enables or disables the commands;
 * selectItem marks a command as running; and the success or failure callbacks show a message and
 * clear that mark. Becoming visible checks permissions and then starts init and connect. Attaching
 * injects the presenter and restores the fragment, and detaching releases both.
 */
package com.galrato.module.control.ui.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.control.R;
import com.galrato.module.control.ui.ControlFragment;
import com.galrato.module.control.ui.adapter.BleControlAdapter;
import com.tencent.mars.xlog.Log;

import app.base.BaseApplication;
import app.util.GridSpacingItemDecoration;
import presenter.view.BleControlContractView;
import presenter.view.BleControlPresenter;
import app.control.di.ControlComponent;
import app.control.di.ControlModule;
import app.ble.ui.BleActivateDialog;
import app.control.widget.ScheduleItem;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 蓝牙钥匙主界面
 */

public class BleControlView extends LinearLayout implements BleControlContractView {
    /**
     * checkPermissions tests these together. All of them must be granted before the connection
     * starts; otherwise they are requested with request code 4096.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Replaced by a new injection on every attach to the window, so presenter calls rely on the
     * view having been attached at least once.
     */
    public BleControlPresenter<BleControlContractView> presenter;

    /**
     * fragment对象，用于调用托管activity的方法
     */
    public ControlFragment fragment;

    /**
     * Keeps the constructor's fragment so that onAttachedToWindow can restore fragment after
     * detaching set it to null.
     */
    private final ControlFragment hostFragment;

    public LinearLayout pairCodeLayout;
    public TextView pairCodeText;
    public ImageView stateIcon;
    public TextView stateText;
    public TextView errorText;

    public Animation loadingAnimation;
    public BleControlAdapter adapter;

    public BleActivateDialog dialog;
    public List<ScheduleItem> items;
    /**
     * Index into items of the command currently shown as running, or -1. selectItem sets it; the
     * success and failure callbacks and disabling the items reset it.
     */
    public int selectedIndex = -1;
    /**
     * onStateClick reads it to choose between asking the user to turn Bluetooth on and connecting.
     */
    public BluetoothAdapter bluetoothAdapter;

    public BleControlView(Context context, ControlFragment fragment) {
        super(context);
        this.fragment = fragment;
        this.hostFragment = fragment;
        initView();
    }

    public final void initView() {
        // Inflating with this view as the root adds the layout's children directly to it.
        View view = View.inflate(getContext(), R.layout.layout_ble_control, this);

        pairCodeLayout = view.findViewById(R.id.ll_pair_code);
        pairCodeText = view.findViewById(R.id.tv_pair_code);

        view.findViewById(R.id.cl_state).setOnClickListener(stateClickListener);
        stateIcon = view.findViewById(R.id.iv_ble_state);
        stateText = view.findViewById(R.id.tv_ble_state);
        errorText = view.findViewById(R.id.tv_ble_error);

        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.control_icon_loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator runs the animation at a constant speed, with no easing at the
        // start or end of each cycle.
        loadingAnimation.setInterpolator(lin);

        RecyclerView recyclerView = view.findViewById(R.id.recycle_ble);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Must match the two columns of the GridLayoutManager, since the decoration computes cell
        // spacing from this count.
        int spanCount = 2;
        int spacing = ConvertUtils.dp2px(18);
        int edge = ConvertUtils.dp2px(16);
        boolean includeEdge = false;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, edge, includeEdge));
        recyclerView.setHasFixedSize(true);

        adapter = new BleControlAdapter(R.layout.item_vehicle_control);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(itemClickListener);

        // initItems calls adapter.setNewData, so it has to run after the adapter is created.
        initItems();

        final BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    public final void showPairCode(String text) {
        pairCodeLayout.setVisibility(VISIBLE);
        pairCodeText.setText(text);
    }

    public final void hidePairCode() {
        pairCodeLayout.setVisibility(GONE);
    }

    public BaseQuickAdapter.OnItemChildClickListener itemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Taps on disabled commands are ignored silently. While another command is executing,
            // a tap only reports an error.
            if (!items.get(position).isEnabled()) {
                return;
            }
            if (presenter.isExecuting()) {
                onError(R.string.control_vehicle_executing);
                return;
            }
            // Sends the item's code, which is 0, 1 or 2 as assigned in initItems.
            presenter.executeControl(items.get(position).getCode());
        }
    };

    @Override
    public void onBleIdle() {
    }

    public void startBleConnection() {
        // init runs before connect on every start.
        presenter.init();
        presenter.connect();
    }

    /**
     *
     * @param info
     */
    @Override
    public void showMessage(String info) {
        ((BaseActivity)fragment.getActivity()).showMessageWhenVisible(info, getResources().getString(R.string.base_confirm));
    }

    @Override
    public void onError(int err) {
        if (fragment != null) {
            fragment.onError(err);
        }
    }

    @Override
    public void onError(String err) {
        if (fragment != null) {
            fragment.onError(err);
        }
    }

    @Override
    public void onBleState(int start, String reason, String... args) {
        Log.d("BleControlView", "onBleState: " + start + ", errorMsg: " + reason);
        // Any running spin is stopped first, so only the states that call startLoadingAnimation
        // keep spinning.
        stopLoadingAnimation();

        // A non-empty reason sets the warning icon first, but the cases that start the loading
        // animation replace it with the loading icon. With an empty reason the error text is
        // hidden; with a non-empty one it keeps its previous visibility unless the case below
        // shows it.
        if (!TextUtils.isEmpty(reason)) {
            stateIcon.setImageResource(R.drawable.control_icon_ble_warn);
        } else {
            errorText.setVisibility(GONE);
        }
        switch (start) {
            case 0:
                startLoadingAnimation();
                stateText.setText(R.string.control_ble_check_state_hint);
                break;
            case 201:
                startLoadingAnimation();
                stateText.setText(R.string.control_ble_connecting);
                break;
            case 204:
                stateIcon.setImageResource(R.drawable.control_icon_ble_connected);
                stateText.setText(R.string.control_ble_connected);
                // 204 enables all three commands, while 200 and 205 disable them and clear any
                // running mark. Every other state leaves the commands as they are.
                updateItemStates(true);
                break;
            case 200:
            case 205:
                stateIcon.setImageResource(R.drawable.control_icon_ble_warn);
                stateText.setText(R.string.control_ble_not_connected);
                if (!TextUtils.isEmpty(reason)) {
                    errorText.setVisibility(VISIBLE);
                    errorText.setText(reason);
                }
                updateItemStates(false);
                break;
            case 100:
                stateIcon.setImageResource(R.drawable.control_icon_ble_warn);
                stateText.setText(R.string.control_ble_inactivated_hint);
                if (!TextUtils.isEmpty(reason)) {
                    errorText.setVisibility(VISIBLE);
                    errorText.setText(reason);
                }
                break;
            case 102:
                startLoadingAnimation();
                stateText.setText(R.string.control_ble_activating_hint);
                break;
            case 2:
                startLoadingAnimation();
                stateText.setText(R.string.control_ble_initializing_hint);
                break;
            case 4:
                stateText.setText(R.string.control_ble_initialized_hint);
                if (!TextUtils.isEmpty(reason)) {
                    errorText.setVisibility(VISIBLE);
                    errorText.setText(reason);
                }
                break;
            case 3:
                stateText.setText(R.string.control_ble_initialize_failure_hint);
                if (!TextUtils.isEmpty(reason)) {
                    errorText.setVisibility(VISIBLE);
                    errorText.setText(reason);
                }
                break;
            case 202:
                // args[0] is shown as the pair code, and case 203 hides it again.
                showPairCode(args[0]);
                break;
            case 203:
                hidePairCode();
                break;
            default:
                break;
        }
    }

    public OnClickListener stateClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cl_state) {
                onStateClick();
            }
        }
    };

    @SuppressLint("MissingPermission")
    public void onStateClick() {
        // When Bluetooth is off, the system enable request is started from the fragment, so its
        // result comes back there with request code 4097. Otherwise the presenter connects
        // manually.
        if (!bluetoothAdapter.isEnabled()) {
            //提示用户打开蓝牙
            Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            fragment.startActivityForResult(bluetoothIntent, 4097);
        } else {
            presenter.manualConnect();
        }
    }

    /**
     *
     * @param id
     */
    @Override
    public void selectItem(int id) {
        // Finds the first item whose code equals id. For example, id 1 gives index 1, the lock
        // item. When no code matches, selectedIndex keeps its previous value.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCode() == id) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex != -1) {
            // The adapter rows are in the same order as items, because items is the list passed to
            // setNewData.
            adapter.getItem(selectedIndex).setSelected(true);
            adapter.notifyItemChanged(selectedIndex);
        }
    }

    /**
     *
     * @param result
     */
    @Override
    public void showMessage(int result) {
        if (fragment != null) {
            fragment.showMessage(result);
        }
    }

    @Override
    public void forceLogout(String info) {
        if (fragment != null) {
            fragment.forceLogout(info);
        }
    }

    /**
     * 控制成功确认
     */
    @Override
    public void onItemActionSuccess(int index) {
        // The index argument is not read; the row comes from selectedIndex. The row's label is
        // joined with the success text and shown, and then the row returns to its normal panel.
        if (selectedIndex != -1) {
            String label = adapter.getItem(selectedIndex).getLabel();
            ((BaseActivity)fragment.getActivity()).showMessageWhenVisible(label + getResources().getString(R.string.base_success),
                    getResources().getString(R.string.base_confirm));
            adapter.getItem(selectedIndex).setSelected(false);
            adapter.notifyItemChanged(selectedIndex);
            selectedIndex = -1;
        }
    }

    @Override
    public void showLoading() {
        if (fragment != null) {
            fragment.showLoading();
        }
    }

    /**
     * 控制失败确认
     */
    @Override
    public void onItemActionFailure(int index) {
        // Works like onItemActionSuccess but uses the failure text.
        if (selectedIndex != -1) {
            String label = adapter.getItem(selectedIndex).getLabel();
            ((BaseActivity)fragment.getActivity()).showMessageWhenVisible(label + getResources().getString(R.string.base_failure),
                    getResources().getString(R.string.base_confirm));
            adapter.getItem(selectedIndex).setSelected(false);
            adapter.notifyItemChanged(selectedIndex);
            selectedIndex = -1;
        }
    }

    @Override
    public void hideLoading() {
        if (fragment != null) {
            fragment.hideLoading();
        }
    }

    @Override
    public void showLoading(int msgId) {
        if (fragment != null) {
            fragment.showLoading(msgId);
        }
    }

    @Override
    public void logout() {
        if (fragment != null) {
            fragment.logout();
        }
    }

    @Override
    public void showConfirmDialog() {
        // The dialog is built once and reused. Confirming dismisses it before asking the presenter
        // to activate.
        if (dialog == null) {
            dialog = new BleActivateDialog(fragment.getActivity(), R.style.CustomDialog);
            dialog.setOnDialogClickListener(new BleActivateDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();

                    // 用户激活选择确认
                    presenter.confirmActivate();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void showDisconnectDialog() {
        BaseActivity activity = ((BaseActivity)fragment.getActivity());
        // The confirm button hides the activity's loading indicator and then asks the presenter to
        // disconnect.
        activity.showDialogWithButton("确认断开蓝牙连接？", view -> {
            activity.hideLoading();
            presenter.disconnect();
        });
    }

    public final void checkPermissions() {
        if (EasyPermissions.hasPermissions(getContext(), PERMISSIONS)) {
            startBleConnection();
        } else {
            // The request goes through the fragment with code 4096, and the connection is not
            // started from here in that case.
            EasyPermissions.requestPermissions(fragment, fragment.getString(R.string.base_permission_rationale),
                    4096, PERMISSIONS);
        }
    }

    public final void initItems() {
        items = new ArrayList<>();

        // Each item carries a code, two drawable ids, a label and a second string. The codes 0, 1
        // and 2 are what executeControl receives and what selectItem matches.
        ScheduleItem unlock = new ScheduleItem(0,
                R.drawable.control_icon_unlock,
                R.drawable.control_icon_unlock_gray,
                getResources().getString(R.string.control_unlock),
                getResources().getString(R.string.control_unlocking));
        items.add(unlock);

        ScheduleItem lock = new ScheduleItem(1,
                R.drawable.control_icon_lock,
                R.drawable.control_icon_lock_gray,
                getResources().getString(R.string.control_lock),
                getResources().getString(R.string.control_locking));
        items.add(lock);

        ScheduleItem whistle = new ScheduleItem(2,
                R.drawable.control_icon_vehicle_whistle,
                R.drawable.control_icon_vehicle_whistle_gray,
                getResources().getString(R.string.control_vehicle_whistle),
                getResources().getString(R.string.control_vehicle_whistling));
        items.add(whistle);

        adapter.setNewData(items);
    }

    public final void updateItemStates(boolean active) {
        if (active) {
            // Enabling keeps any running mark. Disabling also clears every mark and selectedIndex,
            // so no row stays in the working panel after the connection drops.
            for (ScheduleItem item : items) {
                item.setEnabled(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            for (ScheduleItem item : items) {
                item.setEnabled(false);
                item.setSelected(false);
            }
            adapter.notifyDataSetChanged();
            selectedIndex = -1;
        }
    }

    public final void startLoadingAnimation() {
        // The loading image is set before the animation starts, so the spin always applies to that
        // image.
        stateIcon.setImageResource(R.drawable.control_icon_ble_loading);
        stateIcon.startAnimation(loadingAnimation);
    }

    public final void stopLoadingAnimation() {
        stateIcon.clearAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new component is built and injected on every attach. fragment is restored before
        // attachView so that presenter callbacks made from then on can reach it.
        ControlComponent.Builder builder = ControlComponent.newBuilder();
        builder.setAppComponent(BaseApplication.getInstance().getAppComponent());
        builder.setControlModule(new ControlModule());
        builder.build().inject(this);
        fragment = hostFragment;
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is detached before fragment is cleared below.
        presenter.detachView();
        // After detaching, fragment is null until the next attach restores it. The error and result
        // calls check for this, but showMessage and the dialog calls would throw.
        fragment = null;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // This also fires when an ancestor's visibility changes. Each change to VISIBLE checks
        // permissions again and, when they are all granted, runs init and connect again.
        if (visibility == VISIBLE) {
            checkPermissions();
        }
    }
}
