/*
 * Runs a vehicle health-check screen: it shows either a stored result or a timed, animated check
 * whose items appear one by one. After injection in onCreate, the presenter is asked for the last
 * result and answers through showCheckError, which shows that history or asks the presenter to
 * start a new check. A new check arrives through showCheck, which stores the bean and starts a
 * progress run. The run's RxJava interval fills the checking list, updates the percentage and
 * finally hands over to showCheckResult. The checkBean, checkItems, checkIndex and the two
 * adapters are shared between these steps.
 */
package com.galrato.module.service.ui.check;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.VehicleCheckBean;
import com.galrato.module.service.R;
import com.galrato.module.service.ui.adapter.VehicleCheckAdapter;
import com.galrato.module.service.ui.adapter.VehicleCheckResultAdapter;

import app.base.BaseApplication;
import service.di.DaggerServiceComponent;
import service.di.ServiceModule;
import service.view.VehicleCheckView;
import service.view.VehicleCheckDataView;
import app.vehicle.check.model.VehicleCheckMapper;
import app.vehicle.check.model.CheckSection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Registered with ARouter under this path, so other modules open the screen by route rather than
 * by class.
 */
@Route(path = "/service/vehicle_check_activity")
public class VehicleCheckActivity extends BaseActivity implements VehicleCheckDataView {   // 车辆体检

    /**
     * Total length of one animated check run in milliseconds; runCheckAnimation splits it evenly
     * across the check items.
     */
    public static final long DURATION = 9 * 1000; // 检测时长
    /**
     * Injected in onCreate, so it is null until that point.
     */
    @Inject
    public VehicleCheckView<VehicleCheckDataView> presenter;
    /**
     * View fields are assigned by VehicleCheckActivity_ViewBinding and set back to null by its
     * unbind.
     */
    public ImageView mImgCheckBg;
    public TextView mTxtCheckValue;
    public TextView mTxtCheckUnit;
    public TextView mTxtCheckHint;
    public ImageView mImgCheckingBg;
    public ImageView mImgCheckingAni;
    public TextView mTxtCheckResultOk;
    public Button mBtnCheckStart;
    public TextView mBtnCheckRepeat;
    public RecyclerView mRecyclerViewChecking;
    public RecyclerView mRecyclerViewError;

    /**
     * Both adapters are created on first use and then reused, with only their data replaced on
     * later runs.
     */
    public VehicleCheckAdapter checkAdapter;
    public VehicleCheckResultAdapter resultAdapter;
    public Animation checkingAnimation;
    /**
     * Rebuilt from checkBean at the start of each run; errorItems holds only the failed checks
     * shown in the result list.
     */
    public List<CheckSection> checkItems;
    public List<CheckSection> errorItems;
    /**
     * Position of the next item to append during a run; shared between the interval ticks and the
     * reset in runCheckAnimation.
     */
    public int checkIndex;
    /**
     * Result under display, set by showCheck or by showCheckError before any method that reads it
     * runs.
     */
    public VehicleCheckBean checkBean;

    /**
     * Holds the running interval; cleared when a run ends and disposed for good in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_check;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.service_vehicle_checkup));

        // 检测中背景动画
        checkingAnimation = AnimationUtils.loadAnimation(this, R.anim.service_checking_bg_anim);
        // A linear interpolator keeps the looping background animation at a constant speed, with
        // no easing at each cycle boundary.
        checkingAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before attachView, because presenter is null until this line runs.
        DaggerServiceComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .serviceModule(new ServiceModule())
                .build()
                .inject(this);

        // The view is attached first so that the presenter's reply to onCheckFinished has a view
        // to call back.
        presenter.attachView(this);

        // 加载体检结果
        presenter.onCheckFinished();
    }

    @Override
    public void onDestroy() {
        // Disposing here stops any interval still running, so no tick touches the views after the
        // activity is destroyed.
        presenter.detachView();

        disposables.dispose();

        super.onDestroy();
    }

    // if all ok
    public final boolean isAllChecksPassed(VehicleCheckBean checkBean) {
        // Returns false at the first of the eleven status flags that is not set, and true only
        // when all of them pass.
        if (!checkBean.getTirePressure().isStatus()) {
            return false;
        }

        if (!checkBean.getTireTemperature().isStatus()) {
            return false;
        }

        if (!checkBean.getDcdcStatus().isStatus()) {
            return false;
        }

        if (!checkBean.getBatteryVoltageSystem().isStatus()) {
            return false;
        }

        if (!checkBean.getBatteryInsulation().isStatus()) {
            return false;
        }

        if (!checkBean.getSoc().isStatus()) {
            return false;
        }

        if (!checkBean.getBatteryTemperature().isStatus()) {
            return false;
        }

        if (!checkBean.getBrakingSystem().isStatus()) {
            return false;
        }

        if (!checkBean.getMotorTemperature().isStatus()) {
            return false;
        }

        if (!checkBean.getDcdcTemperature().isStatus()) {
            return false;
        }

        if (!checkBean.getHighVoltageInnerLock().isStatus()) {
            return false;
        }

        return true;
    }

    /**
     * Ends a live run: shows the score, hides the checking visuals and offers the repeat button in
     * place of the start button.
     */
    public final void showCheckResult() {
        if (isAllChecksPassed(checkBean)) { // 检查无异常
            mImgCheckBg.setVisibility(View.VISIBLE);
            mImgCheckingBg.setVisibility(View.GONE);
            mImgCheckingAni.setVisibility(View.GONE);

            mImgCheckBg.setBackgroundResource(R.drawable.service_icon_check_bg_ok);

            mTxtCheckValue.setText("" + checkBean.getFraction());
            mTxtCheckValue.setTextColor(getResources().getColor(R.color.service_check_text_ok));
            mTxtCheckUnit.setText(getString(R.string.service_check_unit));
            mTxtCheckUnit.setTextColor(getResources().getColor(R.color.service_check_text_ok));
            mTxtCheckHint.setText(getString(R.string.service_check_complete));
            mTxtCheckHint.setTextColor(getResources().getColor(R.color.service_list_text_gray));

            mTxtCheckResultOk.setVisibility(View.VISIBLE);

            mBtnCheckStart.setVisibility(View.GONE);
            mBtnCheckRepeat.setVisibility(View.VISIBLE);

            mRecyclerViewChecking.setVisibility(View.GONE);
            mRecyclerViewError.setVisibility(View.GONE);

        } else {

            // The warning list is built only in the failing branch; when all checks pass,
            // errorItems keeps whatever an earlier call left in it.
            errorItems = VehicleCheckMapper.buildWarningItems(checkBean);

            mImgCheckBg.setVisibility(View.VISIBLE);
            mImgCheckingBg.setVisibility(View.GONE);
            mImgCheckingAni.setVisibility(View.GONE);

            mImgCheckBg.setBackgroundResource(R.drawable.service_icon_check_bg_error);

            mTxtCheckValue.setText("" + checkBean.getFraction());
            mTxtCheckValue.setTextColor(getResources().getColor(R.color.service_check_text_error));
            mTxtCheckUnit.setText(getString(R.string.service_check_unit));
            mTxtCheckUnit.setTextColor(getResources().getColor(R.color.service_check_text_error));
            mTxtCheckHint.setText(getString(R.string.service_check_complete));
            mTxtCheckHint.setTextColor(getResources().getColor(R.color.service_list_text_gray));

            mTxtCheckResultOk.setVisibility(View.GONE);

            mBtnCheckStart.setVisibility(View.GONE);
            mBtnCheckRepeat.setVisibility(View.VISIBLE);

            mRecyclerViewChecking.setVisibility(View.GONE);
            mRecyclerViewError.setVisibility(View.VISIBLE);

            // The adapter and layout manager are attached once; later calls only swap in the new
            // warning list.
            if (resultAdapter == null) {
                resultAdapter = new VehicleCheckResultAdapter(R.layout.item_vehicle_check_result_child, R.layout.item_vehicle_check_result_header, errorItems);
                mRecyclerViewError.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerViewError.setAdapter(resultAdapter);
            } else {
                resultAdapter.setNewData(errorItems);
            }

        }
    }

    /**
     * Switches the screen into checking mode for the current checkBean and then starts the timed
     * run.
     */
    public final void startChecking() {
        checkItems = VehicleCheckMapper.buildCheckItems(checkBean);

        mImgCheckBg.setVisibility(View.GONE);
        mImgCheckingBg.setVisibility(View.VISIBLE);
        mImgCheckingAni.setVisibility(View.VISIBLE);

        // Placeholder only: the first interval tick fires with no delay and replaces it with the
        // real percentage.
        mTxtCheckValue.setText("100");
        mTxtCheckValue.setTextColor(getResources().getColor(R.color.service_check_text_checking));
        mTxtCheckUnit.setText("%");
        mTxtCheckUnit.setTextColor(getResources().getColor(R.color.service_check_text_checking));
        mTxtCheckHint.setText(getString(R.string.service_check_progress));
        mTxtCheckHint.setTextColor(getResources().getColor(R.color.service_check_text_checking));

        mTxtCheckResultOk.setVisibility(View.GONE);

        // Both buttons are hidden while a run is active, so a new check cannot be started until
        // showCheckResult shows the repeat button.
        mBtnCheckStart.setVisibility(View.GONE);
        mBtnCheckRepeat.setVisibility(View.GONE);

        mRecyclerViewChecking.setVisibility(View.VISIBLE);
        mRecyclerViewError.setVisibility(View.GONE);

        if (checkAdapter == null) {
            checkAdapter = new VehicleCheckAdapter(R.layout.item_vehicle_check_child, R.layout.item_vehicle_check_header, null);
            mRecyclerViewChecking.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewChecking.setAdapter(checkAdapter);
        } else {
            // Passing null clears the items left over from the previous run, so the list refills
            // from empty.
            checkAdapter.setNewData(null);
        }

        runCheckAnimation();
    }

    /**
     * Precondition: checkItems must be non-empty, since the tick period is divided by its size,
     * and the image's background must be an AnimationDrawable for the casts.
     */
    public final void runCheckAnimation() {
        mImgCheckingBg.startAnimation(checkingAnimation);
        ((AnimationDrawable) mImgCheckingAni.getBackground()).start();

        checkIndex = 0;
        // The first tick comes at once, then one tick every DURATION / size ms; with 4 items that
        // is every 2250 ms, and ticks arrive on the main thread so they may touch views.
        Disposable subscription = Observable
                .interval(0L, DURATION / checkItems.size(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Each tick appends one prepared item and scrolls to it, so the list grows in
                    // step with the percentage.
                    checkAdapter.addData(checkItems.get(checkIndex));
                    mRecyclerViewChecking.scrollToPosition(checkIndex);
                    checkIndex++;
                    // The float cast keeps the division from truncating: with 4 items, the ticks
                    // show 25, 50, 75 and then 100.
                    float percent = (float) checkIndex / checkItems.size() * 100;
                    mTxtCheckValue.setText("" + (int) percent);
                    // After the last item the animations stop and the final result replaces the
                    // checking list.
                    if (checkIndex >= checkItems.size()) {
                        mImgCheckingBg.clearAnimation();
                        ((AnimationDrawable) mImgCheckingAni.getBackground()).stop();
                        showCheckResult();

                        // clear disposes this interval but leaves the container usable, so a later
                        // run can add its own subscription.
                        disposables.clear();
                    }
                });
        disposables.add(subscription);
    }

    /**
     * Shows a stored result with its creation time and offers the start button; unlike
     * showCheckResult, it leaves the visibility of the background images unchanged.
     */
    public final void showHistory(String createAt) {
        if (isAllChecksPassed(checkBean)) {   // 检查无异常
            mImgCheckBg.setBackgroundResource(R.drawable.service_icon_check_bg_ok);

            mTxtCheckValue.setText("" + checkBean.getFraction());
            mTxtCheckValue.setTextColor(getResources().getColor(R.color.service_check_text_ok));
            mTxtCheckUnit.setText(getString(R.string.service_check_unit));
            mTxtCheckUnit.setTextColor(getResources().getColor(R.color.service_check_text_ok));
            mTxtCheckHint.setText(getString(R.string.service_check_history) + createAt);
            mTxtCheckHint.setTextColor(getResources().getColor(R.color.service_list_text_gray));

            mTxtCheckResultOk.setVisibility(View.VISIBLE);

            mBtnCheckStart.setVisibility(View.VISIBLE);
            mBtnCheckRepeat.setVisibility(View.GONE);

            mRecyclerViewChecking.setVisibility(View.GONE);
            mRecyclerViewError.setVisibility(View.GONE);

        } else {
            // Rebuilt here as well, because the stored bean may differ from the one used by the
            // last live run.
            errorItems = VehicleCheckMapper.buildWarningItems(checkBean);

            mImgCheckBg.setBackgroundResource(R.drawable.service_icon_check_bg_error);

            mTxtCheckValue.setText("" + checkBean.getFraction());
            mTxtCheckValue.setTextColor(getResources().getColor(R.color.service_check_text_error));
            mTxtCheckUnit.setText(getString(R.string.service_check_unit));
            mTxtCheckUnit.setTextColor(getResources().getColor(R.color.service_check_text_error));
            mTxtCheckHint.setText(getString(R.string.service_check_history) + createAt);
            mTxtCheckHint.setTextColor(getResources().getColor(R.color.service_list_text_gray));

            mTxtCheckResultOk.setVisibility(View.GONE);

            mBtnCheckStart.setVisibility(View.VISIBLE);
            mBtnCheckRepeat.setVisibility(View.GONE);

            mRecyclerViewChecking.setVisibility(View.GONE);
            mRecyclerViewError.setVisibility(View.VISIBLE);

            if (resultAdapter == null) {
                resultAdapter = new VehicleCheckResultAdapter(R.layout.item_vehicle_check_result_child, R.layout.item_vehicle_check_result_header, errorItems);
                mRecyclerViewError.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerViewError.setAdapter(resultAdapter);
            } else {
                resultAdapter.setNewData(errorItems);
            }
        }
    }

    // +++++++++++++++++++++++++++++++++++++++ VehicleCheckDataView ++++++++++++++++++++++++++++++++++++++++
    @Override
    public void showCheck(VehicleCheckBean checkBean) {
        // 开始体检
        this.checkBean = checkBean;
        startChecking();
    }

    @Override
    public void showCheckError(VehicleCheckBean checkBean, String createAt) {
        // A null bean means there is no stored result, so a fresh check is requested instead of
        // showing history.
        if (checkBean == null) {
            // 无结果,开始检测
            presenter.startCheck();
        } else {
            // 显示检测结果
            this.checkBean = checkBean;
            showHistory(createAt);
        }
    }

    // +++++++++++++++++++++++++++++++++++++++ ButterKnife ++++++++++++++++++++++++++++++++++++++++
    public void onClick(View view) {
        // Both buttons lead to the same request; only their visibility differs between the history
        // view and the finished-run view.
        if (view.getId() == R.id.btn_check_start) {
            presenter.startCheck();
        } else if (view.getId() == R.id.btn_check_repeat) {
            presenter.startCheck();
        }
    }
}
