/*
 * Shows four protection switches and lets the user toggle each one by tapping its row. onCreate
 * injects the presenter, attaches this screen and starts loading, and the presenter pushes states
 * back through updateSettings and the single-switch setters. Turning a protection on goes straight
 * to the presenter. Turning one off first opens the control password screen and records the row in
 * pendingSwitchId, and onActivityResult sends the off state only after a successful check.
 */
package com.galrato.module.settings.ui.security.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.settings.R;

import app.base.BaseApplication;
import app.presenter.view.SwitchView;
import app.presenter.view.TripView;
import app.settings.di.PresenterModule;
import app.settings.di.SettingsComponent;

public class ControlProtectActivity extends BaseActivity implements TripView {

  public Switch mDoorSwitch;
  public Switch mWhistleSwitch;
  public Switch mLightSwitch;
  public Switch mAirSwitch;

  public SwitchView<TripView> presenter;

  // Switch that waits for the control password before it is turned off
  public int pendingSwitchId;

  @Override
  public int getLayoutId() {
    return R.layout.activity_control_protect;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitleText(getString(R.string.settings_pwd_control_protect));
  }

  /**
   * Each presenter callback only sets a switch's checked mark; setChecked does not fire the row
   * click listeners, so no password prompt or presenter call follows from it.
   */
  @Override
  public void setTripVisible(boolean visible) {
    mLightSwitch.setChecked(visible);
  }

  @Override
  public void setAirConProtect(boolean on) {
    mAirSwitch.setChecked(on);
  }

  @Override
  public void setTripEnabled(boolean enable) {
    mWhistleSwitch.setChecked(enable);
  }

  @Override
  public void setDoorLockProtect(boolean on) {
    mDoorSwitch.setChecked(on);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 4 * 1024 is 4096, the request code openControlPwd uses; a cancelled password screen leaves
    // the switches alone and calls nothing.
    if (resultCode == Activity.RESULT_OK && requestCode == 4 * 1024) {
      boolean isOK = data.getBooleanExtra("ControlPwdResult", false);
      if (!isOK) {
        showMessageDialog(getString(R.string.base_control_failure), getString(R.string.base_confirm));
      } else {
        // Only the row stored by the last onClick gets false; an id matching none of the four rows
        // does nothing.
        if (pendingSwitchId == R.id.fl_door) {
          presenter.setDoorLockPasswordEnabled(false);
        } else if (pendingSwitchId == R.id.fl_whistle) {
          presenter.setAllowed(false);
        } else if (pendingSwitchId == R.id.fl_light) {
          presenter.setCheckedState(false);
        } else if (pendingSwitchId == R.id.fl_air) {
          presenter.setAirConPasswordEnabled(false);
        }
      }
    }
  }

  public void onClick(View view) {
    // Turning a protection off asks for the control password first
    if (view.getId() == R.id.fl_door) {
      // Example: a checked door switch gives state false, so the password screen opens; an
      // unchecked one gives true, which is sent straight to the presenter.
      boolean state = !mDoorSwitch.isChecked();
      if (!state) {
        openControlPwd();
        // Setting the id after the launch still works, since the result only comes back later
        // through onActivityResult.
        pendingSwitchId = R.id.fl_door;
      } else {
        presenter.setDoorLockPasswordEnabled(state);
      }
    } else if (view.getId() == R.id.fl_whistle) {
      boolean state = !mWhistleSwitch.isChecked();
      if (!state) {
        openControlPwd();
        pendingSwitchId = R.id.fl_whistle;
      } else {
        presenter.setAllowed(state);
      }
    } else if (view.getId() == R.id.fl_light) {
      boolean state = !mLightSwitch.isChecked();
      if (!state) {
        openControlPwd();
        pendingSwitchId = R.id.fl_light;
      } else {
        presenter.setCheckedState(state);
      }
    } else if (view.getId() == R.id.fl_air) {
      boolean state = !mAirSwitch.isChecked();
      if (!state) {
        openControlPwd();
        pendingSwitchId = R.id.fl_air;
      } else {
        presenter.setAirConPasswordEnabled(state);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come first, because presenter stays null until injectControlProtect fills
    // it and the next two calls use it.
    SettingsComponent.builder().dependencies(BaseApplication.getInstance().getAppComponent())
        .dependenciesOf(new PresenterModule()).build().injectControlProtect(this);
    presenter.attachView(this);
    presenter.startLoading();
  }

  @Override
  public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void updateSettings(boolean showList, boolean allowed, boolean checkedState, boolean showMap) {
    mDoorSwitch.setChecked(showList);
    mWhistleSwitch.setChecked(allowed);
    mLightSwitch.setChecked(checkedState);
    mAirSwitch.setChecked(showMap);
  }

  /**
   * The request code here must match the check in onActivityResult.
   */
  public final void openControlPwd() {
    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/base/control_pwd_activity")
        .withString("ControlTitleStr", getString(R.string.settings_pwd_protect_close))
        .navigation(this, 4 * 1024);
  }
}
