/*
 * Shows a three-column grid of four service entries and opens the activity behind whichever entry
 * is tapped. initViews sets up the grid, attaches a ServiceListAdapter and fills it through
 * loadServiceItems, and taps arrive in itemChildClickListener. The first entry, the track list, is
 * gated. When the repository reports track protection, a control-password screen is opened for a
 * result with request code 4097. onActivityResult then opens the track list only if that screen
 * returns a true ControlPwdResult. Every other entry opens its CheckItemInfo target class
 * directly.
 */
package com.galrato.module.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.service.R;
import com.galrato.module.service.ui.adapter.ServiceListAdapter;
import com.galrato.module.service.ui.check.VehicleCheckActivity;
import com.galrato.module.service.ui.fence.FenceListActivity;
import com.galrato.module.service.ui.track.TrackListActivity;
import com.galrato.module.service.ui.traffic.FlowServiceActivity;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.util.GridSpacingItemDecoration;
import app.vehicle.check.model.CheckItemInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/service/service_fragment")
public class ServiceFragment extends BaseFragment {

    /**
     * Assigned by ServiceFragment_ViewBinding from R.id.recycle_service, and it must be bound
     * before initViews runs, because initViews uses it straight away.
     */
    public RecyclerView mRecyclerService;
    /**
     * Created in initViews, and itemChildClickListener reads it at click time to find the tapped
     * item's target class.
     */
    public ServiceListAdapter serviceAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        //设置recycler布局和间距
        mRecyclerService.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerService.addItemDecoration(
                new GridSpacingItemDecoration(3, ConvertUtils.dp2px(10), ConvertUtils.dp2px(16), false));
        mRecyclerService.setHasFixedSize(true);
        //初始化列表内容
        serviceAdapter = new ServiceListAdapter(R.layout.item_service_list);
        mRecyclerService.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemChildClickListener(itemChildClickListener);
        loadServiceItems();
    }

    /**
     * Position 0 is the track entry only because loadServiceItems adds it first, so reordering
     * that list would move the password gate to a different entry.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (position != 0) {
                Class targetClass = serviceAdapter.getItem(position).getTargetClass();
                startActivity(new Intent(getActivity(), targetClass));
                return;
            }

            boolean hasConditionLock = BaseApplication.getInstance().getAppComponent().getRepository().isTrackProtect();
            if (hasConditionLock) {
                String headerStr = getString(R.string.service_service_track_enter);
                //打开控制密码输入页面
                Postcard postcard = ARouter.getInstance()
                        .build("/base/control_pwd_activity")
                        .withString("ControlTitleStr", headerStr);
                // Resolves the route so that getDestination and getExtras are filled in. The
                // Intent is then started from this fragment instead of through ARouter navigation,
                // so that the result comes back to this fragment's onActivityResult.
                LogisticsCenter.completion(postcard);

                Intent intent = new Intent(getActivity(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                // 4097 must match the request code checked in onActivityResult.
                startActivityForResult(intent, 4097);
            } else {
                startActivity(new Intent(getActivity(), TrackListActivity.class));
            }
        }
    };

    /**
     * Replaces any earlier adapter data on every call. The order fixes the positions the click
     * listener relies on: 0 track, 1 fence, 2 traffic, 3 vehicle check.
     */
    public final void loadServiceItems() {
        List<CheckItemInfo> items = new ArrayList<>();
        items.add(new CheckItemInfo(R.drawable.service_icon_track,
                getString(R.string.service_service_track), TrackListActivity.class));
        items.add(new CheckItemInfo(R.drawable.service_icon_electric_fence,
                getString(R.string.service_electric_fence), FenceListActivity.class));
        items.add(new CheckItemInfo(R.drawable.service_icon_traffic,
                getString(R.string.service_traffic_service), FlowServiceActivity.class));
        items.add(new CheckItemInfo(R.drawable.service_icon_vehicle_check,
                getString(R.string.service_vehicle_checkup), VehicleCheckActivity.class));
        serviceAdapter.setNewData(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled password screen, a different request code or a null Intent does nothing, so
        // the user stays on the grid.
        if (requestCode == 4097
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean result = data.getBooleanExtra("ControlPwdResult", false);
                // A false or missing ControlPwdResult shows the failure dialog, and the cast
                // requires the host activity to be a BaseActivity.
                if (!result) {
                    ((BaseActivity) getActivity()).showMessageDialog(
                            getString(R.string.base_control_failure), getString(R.string.base_confirm));
                } else {
                    startActivity(new Intent(getActivity(), TrackListActivity.class));
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
