/*
 * Drives the vehicle home screen: a three-page ViewPager (charge figures, vehicle summary, status
 * panel), a horizontal row of shortcut controls and a pull-to-refresh header. Dagger injects the
 * presenter in onCreateView, which attaches this view there and detaches it in onDestroyView.
 * Pulling to refresh calls into the presenter, whose callbacks (showVehicleInfo, showWarning,
 * clearVehicle) end the refresh and fill every label from one DataBean. Shortcut taps, the
 * temperature dialog and the password screen all set pendingCommand and mark it in the adapter.
 * hideVehicle and showEmpty later report success or failure for that command and clear it.
 */
package com.galrato.module.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.ui.DialogUtil;
import com.galrato.basemodule.ui.guide.HomeRefreshGuide;
import com.galrato.basemodule.ui.guide.HomeSwipeGuide;
import com.galrato.library.netty.message.RespFetchVehicleInfoMessage;
import com.galrato.module.main.R;
import com.galrato.module.main.ui.adapter.HomeControlAdapter;
import com.galrato.module.main.ui.shortcut.EditShortcutActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mars.xlog.Log;

import app.base.BaseApplication;
import app.base.BaseFragment;
import app.util2.DecimalFormatter;
import app.util.LinearSpacingItemDecoration;
import app.ui.dialog.AcTempDialog;
import app.main.contract.HomePresenterContract;
import app.main.contract.VehicleView;
import app.main.di.DaggerHomeComponent;
import app.main.di.HomeModule;
import app.home.banner.BannerPagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * 首页界面
 */
@Route(path = "/main/home_fragment")
public class HomeFragment extends BaseFragment implements VehicleView {

  /**
   * Request codes that let onActivityResult tell the shortcut editor apart from the
   * control-password screen; both are started from this fragment.
   */
  private static final int REQUEST_CODE_EDIT_SHORTCUT = 0x1000;
  private static final int REQUEST_CODE_CONTROL_PASSWORD = 0x1001;

  /**
   * Integer.MAX_VALUE means no command is pending. Tap handling, showStatus and the temperature
   * dialog set it, and hideVehicle and showEmpty reset it. Every change is mirrored into
   * shortcutAdapter so the matching item can show its pending state.
   */
  public int pendingCommand = Integer.MAX_VALUE;
  /**
   * Shortcut code remembered while the password screen is open; a positive result replays it
   * through handleControl.
   */
  public int pwdCommand;

  // 首页三个页面
  public BannerPagerAdapter pagerAdapter;
  /**
   * Indexed by pager position 0..2, so its order must match the page order built in initViews.
   */
  public ImageView[] pageDots;

  public TextView mTxtRefresh;
  public ImageView mImgRefresh;
  /**
   * Loaded at the end of initViews and started by the pull-to-refresh listener.
   */
  public Animation refreshAnimation;
  public SmartRefreshLayout mRefreshLayout;
  public RecyclerView mRecyclerViewControl;
  public ViewPager mViewPager;

  public HomeControlAdapter shortcutAdapter;
  /**
   * Saved shortcut codes followed by the extra 100 entry that loadShortcuts appends as the edit
   * item.
   */
  public List<Integer> shortcutCodes;
  /**
   * One formatter shared by the centre and panel refresh-time labels; the pattern puts three
   * spaces between date and time.
   */
  public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");

  // 车辆数据控制器
  @Inject
  public HomePresenterContract<VehicleView> controller;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home;
  }

  /**
   * finishRefreshSuccess runs first. A null message then also goes through finishRefreshFailure
   * and returns, so the labels keep their previous values.
   */
  @Override
  public void showVehicleInfo(RespFetchVehicleInfoMessage message) {
    finishRefreshSuccess();
    if (message == null) {
      finishRefreshFailure();
      return;
    }
    // message.getData() is a DataBean, so this resolves to the final overload further down, not
    // back to this method.
    showVehicleInfo(message.getData());
  }

  @Override
  public void showVehicleData(RespFetchVehicleInfoMessage.DataBean data) {
    showVehicleInfo(data);
  }

  @Override
  public void showMessage(String message) {
    // Presenter text is shown in the licence label on the centre page.
    licenseText.setText(message);
  }

  @Override
  public void showPlate(String plate) {
    // The string is passed straight to Glide as the load source for the panel-page vehicle image;
    // the default vehicle drawable shows until the load finishes.
    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getContext()).load(plate).placeholder(R.drawable.main_icon_vehicle_default);
    drawableRequestBuilder.into(vehicleImage);
  }

  @Override
  public void showModel(String model) {
    // Same pattern for the centre-page vehicle image, with its own placeholder drawable.
    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getContext()).load(model).placeholder(R.drawable.main_icon_vehicle);
    drawableRequestBuilder.into(homeVehicleImage);
  }

  @Override
  public void showOwner(String owner) {
    // Only the icon depends on null; the text is set to owner in both branches.
    if (owner != null) {
      locationIcon.setImageResource(R.drawable.main_icon_location);
      locationText.setText(owner);
    } else {
      locationIcon.setImageResource(R.drawable.main_icon_location_null);
      locationText.setText(owner);
    }
  }

  @Override
  public void showStatus(int status) {
    // The MAX_VALUE sentinel is ignored so it cannot be mistaken for a real code.
    if (status == Integer.MAX_VALUE) {
      return;
    }
    // Marks a command pending only if it is in the current shortcut list. The Integer element
    // unboxes, so == compares values. For example, status 3 with list [0, 3, 100] sets
    // pendingCommand to 3; status 7 changes nothing.
    for (int i = 0; i < shortcutCodes.size(); i++) {
      if (shortcutCodes.get(i) == status) {
        pendingCommand = shortcutCodes.get(i);
        shortcutAdapter.setPendingCommand(pendingCommand);
        break;
      }
    }
  }

  @Override
  public void hideVehicle() {
    // Does nothing unless a command is pending. Otherwise it shows the command's title plus the
    // success text, then resets the sentinel so a second call shows no dialog. For example,
    // pending 3 shows getTitleRes(3) followed by base_success.
    if (pendingCommand != Integer.MAX_VALUE) {
      String title = getString(HomeControlAdapter.getTitleRes(pendingCommand));
      ((BaseActivity) getActivity()).showMessageWhenVisible(title + getString(R.string.base_success),
              getString(R.string.base_confirm));
      pendingCommand = Integer.MAX_VALUE;
      shortcutAdapter.setPendingCommand(pendingCommand);
    }
  }

  @Override
  public void showEmpty() {
    // Same flow as hideVehicle but appends the failure text, and it also clears the pending
    // command.
    if (pendingCommand != Integer.MAX_VALUE) {
      String title = getString(HomeControlAdapter.getTitleRes(pendingCommand));
      ((BaseActivity) getActivity()).showMessageWhenVisible(title + getString(R.string.base_failure),
              getString(R.string.base_confirm));
      pendingCommand = Integer.MAX_VALUE;
      shortcutAdapter.setPendingCommand(pendingCommand);
    }
  }

  @Override
  public void showWarning() {
    // Only closes a running refresh with the failure look; the displayed data stays as it was.
    finishRefreshFailure();
  }

  @Override
  public void clearVehicle() {
    // Asks the user to bind. Cancel ends a running refresh as failed and hides the activity's
    // loading indicator. Confirm opens the first-bind screen and also hides loading.
    BaseActivity activity = getBaseActivity();
    DialogUtil.DialogParams bindDialog = new DialogUtil.DialogParams();
    bindDialog.withMessage(getString(R.string.main_bind_msg));
    bindDialog.withCancelText(getString(R.string.main_bind_cancel));
    bindDialog.withConfirmText(getString(R.string.main_bind_confirm));
    bindDialog.withCancelListener(view -> {
      finishRefreshFailure();
      getBaseActivity().hideLoading();
    });
    bindDialog.withConfirmListener(view -> {
      // 跳转绑定车架
      ARouter.getInstance().build("/mine/first_bind_activity").navigation();
      getBaseActivity().hideLoading();
    });
    activity.showCustomDialog(bindDialog);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Opens the first-bind screen and shows the host activity's loading indicator.
   */
  private View.OnClickListener controlClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // 未绑定车架，先绑定车架
      ARouter.getInstance().build("/mine/first_bind_activity").navigation();
      getBaseActivity().showLoading();
    }
  };

  public TextView totalMileageText;
  public TextView panelRefreshTimeText;
  public ImageView panelStatusIcon;
  public TextView panelStatusText;
  public ImageView parkingIcon;
  public TextView parkingText;
  public ImageView acIcon;
  public TextView acText;
  public ImageView windowIcon;
  public TextView windowText;
  public LinearLayout lightLayout;
  public ImageView vehicleImage;
  public ImageView lockIcon;
  public TextView leftFrontPressureText;
  public TextView leftFrontTempText;
  public ImageView leftFrontErrorIcon;
  public TextView rightFrontPressureText;
  public TextView rightFrontTempText;
  public ImageView rightFrontErrorIcon;
  public TextView leftRearPressureText;
  public TextView leftRearTempText;
  public ImageView leftRearErrorIcon;
  public TextView rightRearPressureText;
  public TextView rightRearTempText;
  public ImageView rightRearErrorIcon;
  public ProgressBar batteryBar;
  public ImageView mImgPageDot1;
  public ImageView mImgPageDot2;
  public ImageView mImgPageDot3;
  public TextView mileageText;
  public TextView voltageText;
  public TextView currentText;
  public ImageView statusIcon;
  public TextView statusText;

  public ImageView messageIcon;

  public ImageView locationIcon;
  public TextView licenseText;
  public TextView locationText;
  public TextView remainMileageText;
  public TextView vehicleStatusText;
  public ImageView homeVehicleImage;
  public TextView refreshTimeText;
  public TextView batteryText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Injection runs before attachView so controller is non-null, and before super.onCreateView.
    // It repeats on every view creation, paired with detachView in onDestroyView.
    DaggerHomeComponent.builder().appComponent(BaseApplication.getInstance().getAppComponent())
            .homeModule(new HomeModule())
            .build()
            .inject(this);
    controller.attachView(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void initViews(View view, Bundle savedInstanceState) {

    // 首页切换页面初始化
    List<View> data = new ArrayList<>(3);
    // The three pages are inflated without a parent and handed to the pager adapter. Their order
    // (charge, centre, panel) fixes which dot lights up for each position.
    View chargePager = View.inflate(getContext(), R.layout.layout_home_charge, null);
    View centerPager = View.inflate(getContext(), R.layout.layout_home_middle, null);
    View panelPager = View.inflate(getContext(), R.layout.layout_home_status, null);
    data.add(chargePager);
    data.add(centerPager);
    data.add(panelPager);
    pagerAdapter = new BannerPagerAdapter(data);
    mViewPager.setAdapter(pagerAdapter);
    // Starts on the centre page, position 1, instead of the charge page.
    mViewPager.setCurrentItem(1);


    // Shortcuts load before the adapter gets them. itemClickListener is a field initializer, so it
    // already exists when it is registered below.
    shortcutCodes = loadShortcuts();
    shortcutAdapter = new HomeControlAdapter(getContext(), R.layout.item_home_shortcut);

    mRecyclerViewControl.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    // The decoration is given 32dp, converted to pixels, for the horizontal list.
    mRecyclerViewControl.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(32), 0));
    mRecyclerViewControl.setAdapter(shortcutAdapter);
    shortcutAdapter.setNewData(shortcutCodes);
    shortcutAdapter.setOnItemChildClickListener(itemClickListener);

    // 充电页面
    mileageText = chargePager.findViewById(R.id.tv_recharge_mileage);
    voltageText = chargePager.findViewById(R.id.tv_recharge_vol);
    currentText = chargePager.findViewById(R.id.tv_recharge_current);

    // 中间页面
    centerPager.findViewById(R.id.ll_home_status).setOnClickListener(v -> {
      // 跳转车辆检测
      ARouter.getInstance().build("/service/vehicle_check_activity").navigation();
    });
    statusIcon = centerPager.findViewById(R.id.iv_home_status);
    statusText = centerPager.findViewById(R.id.tv_home_status);
    licenseText = centerPager.findViewById(R.id.tv_license);
    messageIcon = centerPager.findViewById(R.id.iv_message);
    messageIcon.setOnClickListener(v -> {
      // 跳转消息中心
      ARouter.getInstance().build("/mine/message_activity").navigation();
    });
    ImageView messageReadIcon = centerPager.findViewById(R.id.iv_message_read);
    locationIcon = centerPager.findViewById(R.id.iv_home_location);
    locationText = centerPager.findViewById(R.id.tv_home_location);
    // Puts the location label into the selected state right after lookup.
    locationText.setSelected(true);
    remainMileageText = centerPager.findViewById(R.id.tv_remain_mileage);
    totalMileageText = centerPager.findViewById(R.id.tv_total_mileage);
    vehicleStatusText = centerPager.findViewById(R.id.tv_vehicle_status);
    homeVehicleImage = centerPager.findViewById(R.id.iv_home_vehicle);
    refreshTimeText = centerPager.findViewById(R.id.tv_refresh_time);
    batteryText = centerPager.findViewById(R.id.tv_battery);
    batteryBar = centerPager.findViewById(R.id.progress_home_battery);
    centerPager.findViewById(R.id.ll_location).setOnClickListener(v -> {
      // The cast assumes the host is MainActivity; under any other activity this click throws
      // ClassCastException.
      MainActivity activity = (MainActivity) getActivity();
      activity.showMapWithAction();
    });

    // 车辆状态页面
    panelRefreshTimeText = panelPager.findViewById(R.id.tv_refresh_time);
    panelStatusIcon = panelPager.findViewById(R.id.iv_vehicle_status);
    panelStatusText = panelPager.findViewById(R.id.tv_vehicle_status);
    parkingIcon = panelPager.findViewById(R.id.iv_vehicle_parking);
    parkingText = panelPager.findViewById(R.id.tv_vehicle_parking);
    acIcon = panelPager.findViewById(R.id.iv_vehicle_ac);
    acText = panelPager.findViewById(R.id.tv_vehicle_ac);
    windowIcon = panelPager.findViewById(R.id.iv_vehicle_window);
    windowText = panelPager.findViewById(R.id.tv_vehicle_window);
    lightLayout = panelPager.findViewById(R.id.ll_light);
    vehicleImage = panelPager.findViewById(R.id.iv_vehicle);
    lockIcon = panelPager.findViewById(R.id.iv_vehicle_lock);
    leftFrontPressureText = panelPager.findViewById(R.id.tv_lf_tire_pressure);
    leftFrontTempText = panelPager.findViewById(R.id.tv_lf_tire_temp);
    leftFrontErrorIcon = panelPager.findViewById(R.id.iv_lf_error);
    rightFrontPressureText = panelPager.findViewById(R.id.tv_rf_tire_pressure);
    rightFrontTempText = panelPager.findViewById(R.id.tv_rf_tire_temp);
    rightFrontErrorIcon = panelPager.findViewById(R.id.iv_rf_error);
    leftRearPressureText = panelPager.findViewById(R.id.tv_lr_tire_pressure);
    leftRearTempText = panelPager.findViewById(R.id.tv_rl_tire_temp);
    leftRearErrorIcon = panelPager.findViewById(R.id.iv_lr_error);
    rightRearPressureText = panelPager.findViewById(R.id.tv_rr_tire_pressure);
    rightRearTempText = panelPager.findViewById(R.id.tv_rr_tire_temp);
    rightRearErrorIcon = panelPager.findViewById(R.id.iv_rr_error);
    // The panel's normal-status row opens the same vehicle-check screen as the centre page's
    // status row.
    panelPager.findViewById(R.id.ll_normal).setOnClickListener(v -> {
      // 跳转车辆检测
      ARouter.getInstance().build("/service/vehicle_check_activity").navigation();
    });

    // Three slots, one per page, filled from the dot views in page order.
    pageDots = new ImageView[3];
    pageDots[0] = mImgPageDot1;
    pageDots[1] = mImgPageDot2;
    pageDots[2] = mImgPageDot3;

    // 滑动指示器
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Resets every dot to the inactive drawable and then highlights only the selected one. For
        // example, selecting position 2 leaves dots 1 and 2 inactive and dot 3 active.
        for (int j = 0; j < pageDots.length; j++) {
          pageDots[j].setImageResource(R.drawable.main_indicator1);
        }
        pageDots[i].setImageResource(R.drawable.main_indicator2);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    // 初始化刷新布局
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // A pull calls two presenter methods and then switches the header to its loading icon,
        // animation and text. The refresh ends when a presenter callback reaches
        // finishRefreshSuccess or finishRefreshFailure.
        Log.d("HomeFragment", "onRefresh");
        controller.showError();
        controller.hideLoading();
        mImgRefresh.setImageResource(R.drawable.main_icon_refresh_loading);
        mImgRefresh.startAnimation(refreshAnimation);
        mTxtRefresh.setText(R.string.main_refresh_loading);
      }
    });
    // Of all these callbacks only onStateChanged has a body; the rest exist because the interface
    // requires them.
    mRefreshLayout.setOnMultiListener(new OnMultiListener() {
      @Override
      public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
      }

      @Override
      public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
      }

      @Override
      public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
      }

      @Override
      public void onFooterFinish(RefreshFooter footer, boolean success) {
      }

      @Override
      public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
      }

      @Override
      public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
      }

      @Override
      public void onHeaderFinish(RefreshHeader header, boolean success) {
      }

      @Override
      public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
      }

      @Override
      public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // When the layout returns to None, the header goes back to its idle icon and text and
        // stops spinning, ready for the next pull.
        if (newState == RefreshState.None) {
          mImgRefresh.setImageResource(R.drawable.main_icon_refresh_start);
          mImgRefresh.clearAnimation();
          mTxtRefresh.setText(R.string.main_refresh_start);
        }
      }
    });

    refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.main_icon_refresh_anim);
    // A linear interpolator makes the refresh animation run at a constant rate rather than easing
    // in and out.
    refreshAnimation.setInterpolator(new LinearInterpolator());
  }

  /**
   * Created on the first showControlDialog call and reused afterwards.
   */
  public AcTempDialog controlDialog;

  @Override
  public void onResume() {
    super.onResume();
    // After clearInput, at most one guide launches per resume; the refresh guide takes priority
    // over the swipe guide.
    controller.clearInput();

    if (HomeRefreshGuide.shouldShowGuide()) {
      HomeRefreshGuide.launch(getContext());
    } else if (HomeSwipeGuide.shouldShowGuide()) {
      HomeSwipeGuide.launch(getContext());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public void onDestroyView() {
    // Detaching before the base teardown stops presenter callbacks from reaching views that are
    // being destroyed.
    controller.detachView();
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // Only the switch to visible calls into the presenter; hiding the fragment does nothing here.
    if (!hidden) {
      controller.showLoading();
    }
  }

  /**
   * 读取已保存的快捷控制列表，并在末尾追加编辑入口
   */
  public final List<Integer> loadShortcuts() {
    // Splits the stored comma-separated codes and skips entries that do not parse. For example,
    // "0,3,x" gives [0, 3] and then [0, 3, 100]. The trailing 100 is the edit entry that
    // itemClickListener checks for.
    String str = BaseApplication.getInstance().getAppComponent().getRepository().getShortcutOperation();
    String[] strings = str.split(",");
    List<Integer> result = new ArrayList<>();
    for (int i = 0; i < strings.length; i++) {
      try {
        result.add(Integer.parseInt(strings[i]));
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    // 追加更多
    result.add(100);
    return result;
  }

  public final void showControlDialog() {
    // The dialog and its listener are built once; later calls only show the dialog again.
    if (controlDialog == null) {
      controlDialog = new AcTempDialog(getActivity(), R.style.CustomDialog);
      controlDialog.setOnDialogClickListener(new AcTempDialog.OnTempDialogListener() {
        @Override
        public void onCancel() {
          controlDialog.dismiss();
        }

        @Override
        public void onConfirm(int temperature) {
          controlDialog.dismiss();
          // After the dialog closes, the chosen temperature goes to the presenter. Acceptance
          // marks code 0 pending, the same code that handleControl maps to this dialog; rejection
          // shows the network-error message.
          if (controller.isVisibleAt(temperature)) {
            pendingCommand = 0;
            shortcutAdapter.setPendingCommand(pendingCommand);
          } else {
            onError(R.string.base_net_error);
          }
        }
      });
    }
    controlDialog.show();
    // Resetting after show means every opening starts from the dialog's default temperature, not
    // the last pick.
    controlDialog.resetTemperature();
  }

  public BaseQuickAdapter.OnItemChildClickListener itemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Only taps on the item's ll_content child count. Code 100 opens the editor and code 4
      // switches the host to its map tab. Any other code needs the presenter to be idle, or the
      // "controlling" error shows.
      if (view.getId() == R.id.ll_content) {
        if (shortcutAdapter.getItem(position) == 100) {
          // 编辑快捷方式
          Intent editIntent = new Intent(getContext(), EditShortcutActivity.class);
          startActivityForResult(editIntent, REQUEST_CODE_EDIT_SHORTCUT);
        } else if (shortcutAdapter.getItem(position) == 4) {
          // 车辆定位
          MainActivity activity = (MainActivity) getActivity();
          activity.selectMapTab();
        } else {
          if (!controller.isLoading()) {
            // Three routes in order. A pinned code becomes pending at once. An expanded code first
            // needs the password screen. Anything else goes to handleControl.
            if (controller.isPinnedAt(shortcutAdapter.getItem(position))) {
              pendingCommand = shortcutAdapter.getItem(position);
              shortcutAdapter.setPendingCommand(pendingCommand);
            } else if (controller.isExpandedAt(shortcutAdapter.getItem(position))) {
              String controlTitle = getString(HomeControlAdapter.getTitleRes(shortcutAdapter.getItem(position)));
              // LogisticsCenter.completion resolves the route's destination class and extras. The
              // screen can then start through the fragment's own startActivityForResult, so the
              // result comes back to this fragment's onActivityResult.
              Postcard postcard = ARouter.getInstance().build("/base/control_pwd_activity")
                      .withString("ControlTitleStr", controlTitle);
              LogisticsCenter.completion(postcard);
              Intent intent = new Intent(getActivity(), postcard.getDestination());
              intent.putExtras(postcard.getExtras());
              startActivityForResult(intent, REQUEST_CODE_CONTROL_PASSWORD);
              // Set right after launching; the result cannot arrive before this line runs on the
              // main thread.
              pwdCommand = shortcutAdapter.getItem(position);
            } else {
              handleControl(shortcutAdapter.getItem(position));
            }
          } else {
            onError(R.string.main_shortcut_vehicle_controling);
          }
        }
      }
    }
  };

  public final void handleControl(int code) {
    // Code 0 opens the temperature dialog and code 8 opens the reservation list. Every other code
    // becomes pending only if the presenter enables it, else the network error shows.
    switch (code) {
      case 0:
        showControlDialog();
        break;
      case 8:
        // 预约空调
        ARouter.getInstance().build("/control/reserve_aclist_activity").navigation();
        break;
      default:
        if (controller.isEnabledAt(code)) {
          pendingCommand = code;
          shortcutAdapter.setPendingCommand(pendingCommand);
        } else {
          onError(R.string.base_net_error);
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK are ignored for both request codes.
    if (requestCode == REQUEST_CODE_EDIT_SHORTCUT && resultCode == Activity.RESULT_OK) {
      shortcutCodes = loadShortcuts();
      // A successful edit reloads the saved codes, including the appended edit entry, and replaces
      // the adapter data.
      shortcutAdapter.setNewData(shortcutCodes);
    } else if (requestCode == REQUEST_CODE_CONTROL_PASSWORD && resultCode == Activity.RESULT_OK) {
      // A false flag shows the control-failure dialog. True replays the stored code through
      // handleControl, which skips the password branch, so the password is not asked for twice.
      boolean pwdResult = data.getBooleanExtra("ControlPwdResult", false);
      if (!pwdResult) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showMessageDialog(getString(R.string.base_control_failure), getString(R.string.base_confirm));
      } else {
        handleControl(pwdCommand);
      }
    }
  }

  public final void finishRefreshSuccess() {
    // Acts only during an active refresh, so data pushed outside a pull leaves the header alone.
    // finishRefresh(2500) keeps the completion icon and text on screen for that delay before the
    // header closes.
    if (mRefreshLayout.isRefreshing()) {
      mImgRefresh.setImageResource(R.drawable.main_icon_refresh_complete);
      mImgRefresh.clearAnimation();
      mTxtRefresh.setText(R.string.main_refresh_complete);
      mRefreshLayout.finishRefresh(2500);
      Log.d("HomeFragment", "finishRefresh");
    }
  }

  public final void finishRefreshFailure() {
    // Same as finishRefreshSuccess but with the failure icon and text.
    if (mRefreshLayout.isRefreshing()) {
      mImgRefresh.setImageResource(R.drawable.main_icon_refresh_fail);
      mImgRefresh.clearAnimation();
      mTxtRefresh.setText(R.string.main_refresh_fail);
      mRefreshLayout.finishRefresh(2500);
      Log.d("HomeFragment", "finishRefresh");
    }
  }

  public final void showVehicleInfo(RespFetchVehicleInfoMessage.DataBean data) {
    // Each value is formatted at a fixed scale: 0 decimals for mileage, 1 for current and voltage.
    // An empty result shows the default placeholder instead of the unit. For example, a current
    // formatted as "12.5" reads "12.5A".
    String mileage = DecimalFormatter.formatScale(0, data.getEnduranceMileage());
    if (!TextUtils.isEmpty(mileage)) {
      mileageText.setText(mileage + "km");
    } else {
      mileageText.setText(R.string.main_default_display);
    }

    String current = DecimalFormatter.formatScale(1, data.getTotalCurrent());
    if (!TextUtils.isEmpty(current)) {
      currentText.setText(current + "A");
    } else {
      currentText.setText(R.string.main_default_display);
    }

    String voltage = DecimalFormatter.formatScale(1, data.getTotalVoltage());
    if (!TextUtils.isEmpty(voltage)) {
      voltageText.setText(voltage + "V");
    } else {
      voltageText.setText(R.string.main_default_display);
    }

    //胎压相关数据
    Set<String> tirePressureWarnings = data.getTireWarningSet();
    //实时数据
    Set<String> vehicleRealTimeWarnings = data.getVehicleRealtimeWarningSet();
    // A null warning set counts as zero. A warning in either set flags both the centre status and
    // the panel status as errors.
    int tpSize = tirePressureWarnings == null ? 0 : tirePressureWarnings.size();
    int vrSize = vehicleRealTimeWarnings == null ? 0 : vehicleRealTimeWarnings.size();
    if (tpSize > 0 || vrSize > 0) {
      statusIcon.setImageResource(R.drawable.main_icon_status_error);
      statusText.setText(R.string.main_status_error);
    } else {
      statusIcon.setImageResource(R.drawable.main_icon_status_ok);
      statusText.setText(R.string.main_status_ok);
    }

    // Remaining mileage reuses the endurance string already formatted for the charge page.
    if (!TextUtils.isEmpty(mileage)) {
      remainMileageText.setText(mileage + "km");
    } else {
      remainMileageText.setText(R.string.main_default_display);
    }
    String totalMileage = DecimalFormatter.formatScale(0, data.getTotalMileage());
    if (!TextUtils.isEmpty(totalMileage)) {
      totalMileageText.setText(totalMileage + "km");
    } else {
      totalMileageText.setText(R.string.main_default_display);
    }
    String vehicleStatus = data.getVehicleStatus();
    // Status codes "1" to "4" each have their own text; any other value, null included, shows the
    // placeholder. The panel below branches on the same codes.
    if ("1".equals(vehicleStatus)) {
      // 点火
      vehicleStatusText.setText(R.string.main_vehicle_on);
    } else if ("2".equals(vehicleStatus)) {
      // 充电
      vehicleStatusText.setText(R.string.main_vehicle_charging);
    } else if ("4".equals(vehicleStatus)) {
      vehicleStatusText.setText(R.string.main_vehicle_charge_complete);
    } else if ("3".equals(vehicleStatus)) {
      vehicleStatusText.setText(R.string.main_vehicle_off);
    } else {
      vehicleStatusText.setText(R.string.main_default_display);
    }

    // Formatted once and reused for the panel's refresh label, so both pages show the same time.
    String dateString = dateFormat.format(data.getTimestamp());
    refreshTimeText.setText(getString(R.string.main_refresh_at) + dateString);
    // 电池电量
    int soc = data.getSoc();
    // 254 and 255 are kept out of the display and show the placeholder. In that case the bar keeps
    // its previous progress. At 30 or below the low drawable is used: soc 30 gives low, soc 31
    // gives normal.
    if (254 != soc && 255 != soc) {
      batteryText.setText(getString(R.string.main_remaining_battery) + soc + "%");
      if (soc <= 30) {
        batteryBar.setProgressDrawable(getResources().getDrawable(R.drawable.main_battery_progress_low));
      } else {
        batteryBar.setProgressDrawable(getResources().getDrawable(R.drawable.main_battery_progress));
      }
      batteryBar.setProgress(soc);
    } else {
      batteryText.setText(R.string.main_default_display);
    }

    /*============================状态面板刷新时间==============================*/
    panelRefreshTimeText.setText(getString(R.string.main_refresh_at) + dateString);
    if (tpSize > 0 || vrSize > 0) {
      panelStatusIcon.setImageResource(R.drawable.main_icon_vehicle_error);
      panelStatusText.setText(R.string.main_status_error);
    } else {
      panelStatusIcon.setImageResource(R.drawable.main_icon_vehicle_normal);
      panelStatusText.setText(R.string.main_status_ok);
    }

    if ("1".equals(vehicleStatus)) {
      // 行驶
      parkingIcon.setImageResource(R.drawable.main_icon_vehicle_driving);
      parkingText.setText(R.string.main_vehicle_on);
    } else if ("2".equals(vehicleStatus)) {
      // 充电
      parkingIcon.setImageResource(R.drawable.main_icon_vehicle_charging);
      parkingText.setText(R.string.main_vehicle_charging);
    } else if ("4".equals(vehicleStatus)) {
      // 充电
      parkingIcon.setImageResource(R.drawable.main_icon_vehicle_charging);
      parkingText.setText(R.string.main_vehicle_charge_complete);
    } else if ("3".equals(vehicleStatus)) {
      parkingIcon.setImageResource(R.drawable.main_icon_vehicle_parking);
      parkingText.setText(R.string.main_vehicle_off);
    } else {
      parkingIcon.setImageResource(R.drawable.main_icon_vehicle_parking);
      parkingText.setText(R.string.main_default_display);
    }
    String acSwitch = data.getAirConditionerSwitch();
    // "1" shows the AC as on and "2" as off; any other value shows the off icon with the
    // placeholder text.
    if ("1".equals(acSwitch)) {
      acIcon.setImageResource(R.drawable.main_icon_vehicle_ac_open);
      acText.setText(R.string.main_ac_on);
    } else if ("2".equals(acSwitch)) {
      acIcon.setImageResource(R.drawable.main_icon_vehicle_ac);
      acText.setText(R.string.main_ac_off);
    } else {
      acIcon.setImageResource(R.drawable.main_icon_vehicle_ac);
      acText.setText(R.string.main_default_display);
    }
    String leftFront = data.getLeftFrontWindowStroke();
    String leftAft = data.getLeftRearWindowStroke();
    String rightFront = data.getRightFrontWindowStroke();
    String rightAft = data.getRightRearWindowStroke();
    // Any window at "0" shows the open icon and text. If none is "0", all four at "100" show the
    // closed text and anything else shows the placeholder. For example, ("0","100","100","100")
    // shows open, and null strokes fall to the placeholder because neither equals check matches.
    if (!"0".equals(leftFront) && !"0".equals(leftAft) && !"0".equals(rightFront) && !"0".equals(rightAft)) {
      if ("100".equals(leftFront) && "100".equals(leftAft)
              && "100".equals(rightFront) && "100".equals(rightAft)) {
        windowIcon.setImageResource(R.drawable.main_icon_vehicle_window);
        windowText.setText(R.string.main_window_off);
      } else {
        windowIcon.setImageResource(R.drawable.main_icon_vehicle_window);
        windowText.setText(R.string.main_default_display);
      }
    } else {
      windowIcon.setImageResource(R.drawable.main_icon_vehicle_window_open);
      windowText.setText(R.string.main_window_on);
    }

    // The light row shows only when the low-beam value is "1"; any other value removes it from the
    // layout.
    if ("1".equals(data.getLowBeam())) {
      lightLayout.setVisibility(View.VISIBLE);
    } else {
      lightLayout.setVisibility(View.GONE);
    }
    String aioDoor = data.getFourDoorLock();
    // "2" shows the locked icon and "1" the unlocked icon. Any other value hides the icon with
    // INVISIBLE, which keeps its space in the layout.
    if ("2".equals(aioDoor)) {
      lockIcon.setVisibility(View.VISIBLE);
      lockIcon.setImageResource(R.drawable.main_icon_vehicle_locked);
    } else if ("1".equals(aioDoor)) {
      lockIcon.setVisibility(View.VISIBLE);
      lockIcon.setImageResource(R.drawable.main_icon_vehicle_unlocked);
    } else {
      lockIcon.setVisibility(View.INVISIBLE);
    }

    String leftFrontDoor = data.getLeftFrontDoor();
    String rightFrontDoor = data.getRightFrontDoor();
    String leftRearDoor = data.getLeftRearDoor();
    String rightRearDoor = data.getRightRearDoor();
    // The panel vehicle image is reset to the default drawable before the four door values go to
    // the presenter.
    vehicleImage.setImageResource(R.drawable.main_icon_vehicle_default);
    controller.showCredentials(leftFrontDoor, rightFrontDoor, leftRearDoor, rightRearDoor);

    // Tyre pressure and temperature use 0 decimals with kpa and ℃ suffixes; an empty format result
    // falls back to the placeholder, the same as the other readings.
    String leftFrontTirePressure = DecimalFormatter.formatScale(0, data.getLeftFrontTirePressure());
    String leftFrontTireTemperature = DecimalFormatter.formatScale(0, data.getLeftFrontTireTemperature());

    if (!TextUtils.isEmpty(leftFrontTirePressure)) {
      leftFrontPressureText.setText(leftFrontTirePressure + "kpa");
    } else {
      leftFrontPressureText.setText(R.string.main_default_display);
    }
    if (!TextUtils.isEmpty(leftFrontTireTemperature)) {
      leftFrontTempText.setText(leftFrontTireTemperature + "℃");
    } else {
      leftFrontTempText.setText(R.string.main_default_display);
    }

    String rightFrontTirePressure = DecimalFormatter.formatScale(0, data.getRightFrontTirePressure());
    String rightFrontTireTemperature = DecimalFormatter.formatScale(0, data.getRightFrontTireTemperature());
    if (!TextUtils.isEmpty(rightFrontTirePressure)) {
      rightFrontPressureText.setText(rightFrontTirePressure + "kpa");
    } else {
      rightFrontPressureText.setText(R.string.main_default_display);
    }
    if (!TextUtils.isEmpty(rightFrontTireTemperature)) {
      rightFrontTempText.setText(rightFrontTireTemperature + "℃");
    } else {
      rightFrontTempText.setText(R.string.main_default_display);
    }

    String leftRearTirePressure = DecimalFormatter.formatScale(0, data.getLeftRearTirePressure());
    String leftRearTireTemperature = DecimalFormatter.formatScale(0, data.getLeftRearTireTemperature());
    if (!TextUtils.isEmpty(leftRearTirePressure)) {
      leftRearPressureText.setText(leftRearTirePressure + "kpa");
    } else {
      leftRearPressureText.setText(R.string.main_default_display);
    }
    if (!TextUtils.isEmpty(leftRearTireTemperature)) {
      leftRearTempText.setText(leftRearTireTemperature + "℃");
    } else {
      leftRearTempText.setText(R.string.main_default_display);
    }

    String rightRearTirePressure = DecimalFormatter.formatScale(0, data.getRightRearTirePressure());
    String rightRearTireTemperature = DecimalFormatter.formatScale(0, data.getRightRearTireTemperature());
    if (!TextUtils.isEmpty(rightRearTirePressure)) {
      rightRearPressureText.setText(rightRearTirePressure + "kpa");
    } else {
      rightRearPressureText.setText(R.string.main_default_display);
    }
    if (!TextUtils.isEmpty(rightRearTireTemperature)) {
      rightRearTempText.setText(rightRearTireTemperature + "℃");
    } else {
      rightRearTempText.setText(R.string.main_default_display);
    }

    // Each error icon's background must be an AnimationDrawable or the cast throws. The animation
    // stops before the icon is hidden and starts after it is shown.
    if (isNormalStatus(data.getLeftFrontTirePressureStatus(), data.getLeftFrontTireTemperatureStatus())) {
      ((AnimationDrawable) leftFrontErrorIcon.getBackground()).stop();
      leftFrontErrorIcon.setVisibility(View.GONE);
    } else {
      leftFrontErrorIcon.setVisibility(View.VISIBLE);
      ((AnimationDrawable) leftFrontErrorIcon.getBackground()).start();
    }
    if (isNormalStatus(data.getRightFrontTirePressureStatus(), data.getRightFrontTireTemperatureStatus())) {
      ((AnimationDrawable) rightFrontErrorIcon.getBackground()).stop();
      rightFrontErrorIcon.setVisibility(View.GONE);
    } else {
      rightFrontErrorIcon.setVisibility(View.VISIBLE);
      ((AnimationDrawable) rightFrontErrorIcon.getBackground()).start();
    }
    if (isNormalStatus(data.getLeftRearTirePressureStatus(), data.getLeftRearTireTemperatureStatus())) {
      ((AnimationDrawable) leftRearErrorIcon.getBackground()).stop();
      leftRearErrorIcon.setVisibility(View.GONE);
    } else {
      leftRearErrorIcon.setVisibility(View.VISIBLE);
      ((AnimationDrawable) leftRearErrorIcon.getBackground()).start();
    }
    if (isNormalStatus(data.getRightRearTirePressureStatus(), data.getRightRearTireTemperatureStatus())) {
      ((AnimationDrawable) rightRearErrorIcon.getBackground()).stop();
      rightRearErrorIcon.setVisibility(View.GONE);
    } else {
      rightRearErrorIcon.setVisibility(View.VISIBLE);
      ((AnimationDrawable) rightRearErrorIcon.getBackground()).start();
    }
  }

  public final boolean isNormalStatus(int pressureStatus, int temperatureStatus) {
    // A status of 1 or 2 in either argument counts as abnormal; every other value is normal. For
    // example, (0, 0) returns true and (0, 2) returns false.
    return pressureStatus != 1 && pressureStatus != 2
            && temperatureStatus != 1 && temperatureStatus != 2;
  }
}
