/*
 * Presents eight vehicle commands in a two-column grid, turns taps into presenter calls, and takes
 * results back through the RemoteControlStatusView callbacks. A tap is rejected while the
 * presenter is executing. Otherwise it is recorded in clickedIndex and then opens the password
 * screen through the fragment with code 4096, opens the AC reservation list for id 6, or runs
 * performItem. A sent command marks its row checked and stores it in pendingIndex until
 * onControlSuccess or onControlFailure shows a message and clears it. The presenter is injected
 * and attached on each window attach and detached on detach, while fragment is nulled on detach
 * and restored from hostFragment.
 */
package com.galrato.module.control.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.control.R;
import com.galrato.module.control.ui.adapter.RemoteControlAdapter;
import com.galrato.module.control.ui.reserve.ReserveAcListActivity;

import app.base.BaseApplication;
import app.util.GridSpacingItemDecoration;
import app.ui.dialog.AcTempDialog;
import presenter.view.RemoteControlContract;
import presenter.view.RemoteControlStatusView;
import app.control.di.ControlComponent;
import app.control.di.ControlInjector;
import app.control.di.ControlModule;
import app.control.widget.ControlOption;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class RemoteControlView extends LinearLayout implements RemoteControlStatusView {

    /**
     * Set only by the injector in onAttachedToWindow; nothing in this class assigns it.
     */
    public RemoteControlContract<RemoteControlStatusView> presenter;

    /**
     * Adapter position of the command awaiting a result, or -1 when there is none; set by
     * performItem, the temperature dialog and setExecutingItem, and reset by the success and
     * failure callbacks.
     */
    public int pendingIndex = -1;
    /**
     * Last accepted tap position, kept across the password round trip so executeClickedItem can
     * act on it.
     */
    public int clickedIndex = -1;
    public AcTempDialog mTempDialog;
    public ControlFragment fragment;

    public RemoteControlAdapter adapter;

    /**
     * Keeps the host even after onDetachedFromWindow nulls fragment, so the next attach can
     * restore it.
     */
    private final ControlFragment hostFragment;

    public RemoteControlView(Context context, ControlFragment fragment) {
        super(context);
        this.fragment = fragment;
        this.hostFragment = fragment;
        initView();
    }


    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Each time the panel becomes visible, for example on switching to its tab, the presenter
        // is asked to refresh the state.
        if (visibility == VISIBLE) {
            presenter.refreshState();
        }
    }

    public final void initView() {
        View view = View.inflate(getContext(), R.layout.layout_remote_control, this);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_remote);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(18),
                ConvertUtils.dp2px(16), false));

        recyclerView.setHasFixedSize(true);
        adapter = new RemoteControlAdapter(R.layout.item_vehicle_control);
        recyclerView.setAdapter(adapter);
        // loadItems runs last so the data is set on an adapter that is already attached to the
        // grid.
        adapter.setOnItemChildClickListener(itemClickListener);
        loadItems();
    }

    public BaseQuickAdapter.OnItemChildClickListener itemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // Checked before clickedIndex is updated, so a rejected tap leaves the earlier
            // position in place.
            if (presenter.isExecuting()) {
                onError(R.string.control_vehicle_executing);
                return;
            }
            clickedIndex = position;
            // The password check comes first, so a protected item, including id 6, opens the
            // password screen and only continues through ControlFragment.onActivityResult and
            // executeClickedItem.
            if (presenter.needControlPassword(adapter.getItem(clickedIndex).getId())) {
                String title = adapter.getItem(clickedIndex).getTitle();
                Postcard postcard = ARouter.getInstance().build("/base/control_pwd_activity")
                        .withString("ControlTitleStr", title);
                // completion fills in the route's destination class so a plain Intent can be
                // started for a result from the fragment, which delivers the result to
                // ControlFragment with code 4096.
                LogisticsCenter.completion(postcard);
                Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                fragment.startActivityForResult(intent, 4096);
            } else if (adapter.getItem(clickedIndex).getId() != 6) {//不需要密码
                performItem(clickedIndex);
            } else {
                fragment.startActivity(new Intent(fragment.getActivity(), ReserveAcListActivity.class));
            }
        }
    };

    /**
     * Id 4 needs a temperature first, so it opens the dialog instead of sending. Other ids are
     * sent directly: tapping position 0 with a successful send sets pendingIndex to 0 and redraws
     * that row checked, while a false return shows a network error and marks nothing.
     */
    public final void performItem(int idx) {
        //温度选择对话框
        if (adapter.getItem(idx).getId() == 4) {
            showConfirmDialog();
        } else {
            if (presenter.sendCommand(adapter.getItem(idx).getId())) {
                pendingIndex = idx;
                adapter.getItem(pendingIndex).setChecked(true);
                adapter.notifyItemChanged(pendingIndex);
            } else {
                RemoteControlView.this.onError(R.string.base_net_error);
            }
        }
    }


    //温度选择对话框
    public final void showConfirmDialog() {
        // The dialog and its listener are built once; the listener reads clickedIndex when
        // confirmed, so the pending row is whichever position was tapped last.
        if (mTempDialog == null) {
            mTempDialog = new AcTempDialog(fragment.getActivity(), R.style.CustomDialog);
            mTempDialog.setOnDialogClickListener(new AcTempDialog.OnTempDialogListener() {
                @Override
                public void onConfirm(int temperature) {
                    mTempDialog.dismiss();
                    if (presenter.openAirConditioner(temperature)) {
                        pendingIndex = clickedIndex;
                        adapter.getItem(pendingIndex).setChecked(true);
                        adapter.notifyItemChanged(pendingIndex);
                    } else {
                        RemoteControlView.this.onError(R.string.base_net_error);
                    }
                }

                @Override
                public void onCancel() {
                    mTempDialog.dismiss();
                }
            });
        }
        mTempDialog.show();
        mTempDialog.resetTemperature();
    }

    @Override
    public void onControlSuccess() {
        // Ignored when nothing is pending; otherwise the row's title is joined with the success
        // text, shown via showMessageWhenVisible, and the row is unchecked and cleared to -1.
        if (pendingIndex != -1) {
            String title = adapter.getItem(pendingIndex).getTitle();
            ((BaseActivity) (fragment.getActivity())).showMessageWhenVisible(title + getResources().getString(R.string.base_success),
                    getResources().getString(R.string.base_confirm));
            //复位
            adapter.getItem(pendingIndex).setChecked(false);
            adapter.notifyItemChanged(pendingIndex);
            pendingIndex = -1;
        }
    }

    @Override
    public void onControlFailure() {
        // Same flow as success but with the failure text, so the row is released either way.
        if (pendingIndex != -1) {
            String title = adapter.getItem(pendingIndex).getTitle();
            ((BaseActivity) (fragment.getActivity())).showMessageWhenVisible(title + getResources().getString(R.string.base_failure),
                    getResources().getString(R.string.base_confirm));
            //复位
            adapter.getItem(pendingIndex).setChecked(false);
            adapter.notifyItemChanged(pendingIndex);
            pendingIndex = -1;
        }
    }

    /**
     * 执行点击位置
     */
    public void executeClickedItem() {
        // Repeats the click handler's branching without the password check, since ControlFragment
        // calls this only after the password screen reported success.
        if (adapter.getItem(clickedIndex).getId() != 6) {
            performItem(clickedIndex);
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), ReserveAcListActivity.class));
        }
    }

    public final void loadItems() {
        // Ids run 0 to 7 in list order, so each position equals its id at load time; id 6 opens
        // the reservation list rather than being sent, and it passes null as its last argument.
        List<ControlOption> list = new ArrayList<>();
        list.add(new ControlOption(0, R.drawable.control_icon_unlock, getResources().getString(R.string.control_unlock),
                getResources().getString(R.string.control_unlocking)));
        list.add(new ControlOption(1, R.drawable.control_icon_lock, getResources().getString(R.string.control_lock),
                getResources().getString(R.string.control_locking)));
        list.add(new ControlOption(2, R.drawable.control_icon_light_open, getResources().getString(R.string.control_light_open),
                getResources().getString(R.string.control_light_opening)));
        list.add(new ControlOption(3, R.drawable.control_icon_light_close, getResources().getString(R.string.control_light_close),
                getResources().getString(R.string.control_light_closing)));
        list.add(new ControlOption(4, R.drawable.control_icon_air_open, getResources().getString(R.string.control_air_open),
                getResources().getString(R.string.control_air_opening)));
        list.add(new ControlOption(5, R.drawable.control_icon_air_close, getResources().getString(R.string.control_air_close),
                getResources().getString(R.string.control_air_closing)));
        list.add(new ControlOption(6, R.drawable.control_icon_air_reserve, getResources().getString(R.string.control_air_reserve),
                null));
        list.add(new ControlOption(7, R.drawable.control_icon_vehicle_whistle, getResources().getString(R.string.control_vehicle_whistle),
                getResources().getString(R.string.control_vehicle_whistling)));
        adapter.setNewData(list);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new component is built on every attach and injects this view, which supplies presenter
        // before attachView connects it.
        ControlInjector cptn = ControlComponent.newBuilder().setAppComponent(BaseApplication.getInstance().getAppComponent()).setControlModule(new ControlModule()).build();
        cptn.inject(this);
        // Restores the reference cleared in onDetachedFromWindow.
        fragment = hostFragment;
        presenter.attachView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detachView();
        // After detach, fragment is null until the next attach restores it; the view callbacks
        // below check for null, but the result and click paths use it directly.
        fragment = null;
    }

    @Override
    public void setExecutingItem(int id) {
        // Finds the position whose id matches, so id 7 gives index 7 with the default list; when
        // no row matches, pendingIndex keeps its previous value.
        List<ControlOption> ds = adapter.getData();
        for (int i = 0; i < ds.size(); i++) {
            if (ds.get(i).getId() == id) {
                pendingIndex = i;
                break;
            }
        }
        if (pendingIndex != -1) {
            adapter.getItem(pendingIndex).setChecked(true);
            adapter.notifyItemChanged(pendingIndex);
        }
    }

    @Override
    public void onError(int strId) {
        // Messages raised while detached are dropped rather than queued.
        if (fragment != null)
            fragment.onError(strId);
    }

    @Override
    public void onError(String error) {
        if (fragment != null)
            fragment.onError(error);
    }

    @Override
    public void showLoading() {
        if (fragment != null)
            fragment.showLoading();
    }

    @Override
    public void hideLoading() {
        if (fragment != null)
            fragment.hideLoading();
    }

    @Override
    public void showMessage(int res) {
        if (fragment != null)
            fragment.showMessage(res);
    }

    @Override
    public void showMessage(String msg) {
        if (fragment != null)
            fragment.showMessage(msg);
    }

    @Override
    public void showLoading(int msgId) {
        if (fragment != null)
            fragment.showLoading(msgId);
    }

    @Override
    public void logout() {
        if (fragment != null)
            fragment.logout();
    }

    @Override
    public void forceLogout(String msg) {
        if (fragment != null)
            fragment.forceLogout(msg);
    }
}
