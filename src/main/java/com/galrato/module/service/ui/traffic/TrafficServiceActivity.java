/*
 * Shows this month's SIM data figures and a wave whose level is the remaining share of the total.
 * After injection, onCreate attaches the presenter and asks it to refresh, and the figures arrive
 * in showTraffic. That method stores the SIM number, which the order and recharge buttons pass on
 * as the "sim" extra. waveAnimator is created with the views and stopped in onDestroy before the
 * presenter is detached.
 */
package com.galrato.module.service.ui.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.basemodule.data.network.model.TrafficBean;
import com.galrato.module.service.R;
import com.gelitenight.waveview.library.WaveView;

import app.base.BaseApplication;
import app.traffic.ui.WaveAnimator;
import service.di.DaggerServiceComponent;
import service.di.ServiceModule;
import service.view.TrafficDataView;
import service.view.TrafficView;

/**
 * 流量服务页面：本月 SIM 卡流量（总量、已用、剩余），可进入流量订购和充值页面。
 */
public class TrafficServiceActivity extends BaseActivity implements TrafficDataView, View.OnClickListener {

    public TrafficView<TrafficDataView> mPresenter;

    public TextView mTxtMsisdn;
    public TextView mTxtTotal;
    public TextView mTxtUsed;
    public TextView mTxtLeft;
    public WaveView mWaveView;
    public WaveAnimator waveAnimator;

    //流量卡号，订购和充值页面使用
    public String msisdn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerServiceComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .serviceModule(new ServiceModule())
                .build()
                .inject(this);

        // Attaching comes before refreshTraffic, so the result has a view to be delivered to.
        mPresenter.attachView(this);
        mPresenter.refreshTraffic();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initData created the animator.
        if (waveAnimator != null) {
            waveAnimator.stopAnimations();
        }
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.service_traffic_service));
        mTxtMsisdn = findViewById(R.id.tv_msisdn);
        mTxtTotal = findViewById(R.id.tv_total);
        mTxtUsed = findViewById(R.id.tv_used);
        mTxtLeft = findViewById(R.id.tv_left);
        mWaveView = findViewById(R.id.wave_view);
        findViewById(R.id.btn_traffic_order).setOnClickListener(this);
        findViewById(R.id.btn_traffic_recharge).setOnClickListener(this);
        waveAnimator = new WaveAnimator(mWaveView);
    }

    @Override
    public void showTraffic(TrafficBean trafficBean) {
        // A null result keeps whatever was shown before, including the stored SIM number.
        if (trafficBean == null) {
            return;
        }
        msisdn = trafficBean.getMsisdn();
        mTxtMsisdn.setText(msisdn);
        mTxtTotal.setText(trafficBean.getTotal());
        mTxtUsed.setText(trafficBean.getUsed());
        mTxtLeft.setText(trafficBean.getLeft());

        // 水位为剩余流量占总量的比例
        float level = 0f;
        // The level is left divided by total, for example total "10" and left "4" give 0.4. A zero
        // or negative total, a non-numeric value or a null string, which makes parseFloat throw
        // NullPointerException, leaves the level at 0.
        try {
            float total = Float.parseFloat(trafficBean.getTotal());
            if (total > 0) {
                level = Float.parseFloat(trafficBean.getLeft()) / total;
            }
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        // The animation is prepared and restarted with the new level on every update.
        waveAnimator.prepareAnimations(1f, level);
        waveAnimator.startAnimations();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_traffic_order) {
            // Both screens receive the stored SIM number, which is still null if no traffic data
            // has arrived yet.
            startActivity(new Intent(this, TrafficOrderActivity.class).putExtra("sim", msisdn));
        } else if (v.getId() == R.id.btn_traffic_recharge) {
            startActivity(new Intent(this, TrafficRechargeActivity.class).putExtra("sim", msisdn));
        }
    }
}
