/*
 * Shows the vehicle control screen as a tabbed ViewPager: the remote-control panel is always
 * present, and the BLE panel is added as a second tab only while the repository reports
 * isBleFeature. Both panel views are created once in initViews and reused each time setupTabs
 * rebuilds the adapter, which happens at start and whenever the fragment is shown again. The
 * fragment also passes results on to the panels: permission grants with code 4096 start the BLE
 * connection, and activity results with codes 4096 and 4097 go to the remote and BLE panels.
 * mTabLayout and mViewPager are set by ControlFragment_ViewBinding and must be bound before
 * setupTabs runs.
 */
package com.galrato.module.control.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.ui.guide.BleControlGuide;
import com.galrato.module.control.R;
import com.galrato.module.control.ui.ble.BleControlView;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.control.widget.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/control/control_fragment")
public class ControlFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    public BleControlView bleControl;
    public RemoteControlView remoteControl;

    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_control;
    }

    @Override
    public void initViews(View view, Bundle bundle) {
        // The panels get this fragment so they can launch screens for results and show errors
        // through it; they must exist before setupTabs, which puts them into the pager.
        remoteControl = new RemoteControlView(getContext(), this);
        bleControl = new BleControlView(getContext(), this);

        setupTabs(BaseApplication.getInstance().getAppComponent().getRepository().isBleFeature());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Tabs are checked again on every show, so the BLE tab appears or disappears to match the
        // current flag; the guide is considered only when that tab is present.
        if (!hidden) {
            boolean canControl = BaseApplication.getInstance().getAppComponent().getRepository().isBleFeature();
            setupTabs(canControl);
            if (canControl)
                if (BleControlGuide.shouldShowGuide()) {
                    BleControlGuide.launch(getContext());
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTabLayout.getTabCount() == 2) { //蓝牙控制页签存在时显示引导
            if (BleControlGuide.shouldShowGuide()) {
                BleControlGuide.launch(getContext());
            }
        }
    }

    /**
     * The current tab count decides whether to rebuild: with control true and 2 tabs nothing
     * changes, while control false with 2 tabs rebuilds a single remote page. Remote is always
     * index 0 and BLE is index 1.
     */
    public final void setupTabs(boolean control) {
        if (control) {
            if (mTabLayout.getTabCount() != 2) {
                //重新构建ViewPager
                List<View> views = new ArrayList<>(2);
                views.add(remoteControl);
                views.add(bleControl);
                List<String> titles = new ArrayList<>(2);
                titles.add(getString(R.string.control_remote_title));
                titles.add(getString(R.string.control_ble_title));
                ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views, titles);
                mViewPager.setAdapter(pagerAdapter);
                mTabLayout.setupWithViewPager(mViewPager);
            }
        } else {
            if (mTabLayout.getTabCount() != 1) {
                List<View> views = new ArrayList<>(1);
                views.add(remoteControl);
                List<String> titles = new ArrayList<>(1);
                titles.add(getString(R.string.control_remote_title));
                ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views, titles);
                mViewPager.setAdapter(pagerAdapter);
                mTabLayout.setupWithViewPager(mViewPager);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to EasyPermissions, which calls back onPermissionsGranted on
        // grant and onPermissionsDenied on denial with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 4096) {
            bleControl.startBleConnection();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4096 is the password screen launched by RemoteControlView. A missing
        // ControlPwdResult extra reads as false and shows the failure dialog, while null data or a
        // non-OK result does nothing.
        if (requestCode == 4096 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean result = data.getBooleanExtra("ControlPwdResult", false);
                if (!result) {
                    ((BaseActivity) getActivity()).showMessageDialog(getString(R.string.base_control_failure), getString(R.string.base_confirm));
                } else {
                    // Runs the item at the clickedIndex that was stored when the user tapped it,
                    // before the password screen opened.
                    remoteControl.executeClickedItem();
                }
            }
        } else if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            bleControl.onStateClick();
        }
    }

}
