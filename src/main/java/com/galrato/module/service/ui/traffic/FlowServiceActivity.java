/*
 * Shows data usage as two line charts, daily and monthly, switched by a tab bar. onCreate injects
 * the presenter, attaches this activity as its view and asks it to refresh. The presenter answers
 * through showFlowChart and showFlowCompare. Each turns an x-to-usage map into a sorted line data
 * set, shows the latest value as text, and scrolls its chart to the newest point. initData builds
 * the tabs and configures both charts, each with its own FlowMarkerView. The view fields are
 * filled by FlowServiceActivity_ViewBinding.
 */
package com.galrato.module.service.ui.traffic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.google.android.material.tabs.TabLayout;
import app.base.BaseApplication;
import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.service.R;
import service.di.DaggerServiceComponent;
import service.di.ServiceModule;
import service.view.FlowChartView;
import service.view.FlowView;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 流量服务
 */
public class FlowServiceActivity extends BaseActivity implements FlowChartView {

    /**
     * Null until onCreate injects it. It must be attached before refreshFlow and detached in
     * onDestroy.
     */
    public FlowView<FlowChartView> presenter;

    public LineChart mChartDay;
    public LineChart mChartMonth;

    public TabLayout mTabLayout;

    public ConstraintLayout mClChartDay;
    public ConstraintLayout mClDay;
    public TextView mTxtDayUsed;
    public ConstraintLayout mClChartMonth;
    public ConstraintLayout mClMonth;
    public TextView mTxtMonthUsed;

    /**
     * Position of the tab whose views are showing: 0 for day, 1 for month.
     */
    public int selectedTab;


    /**
     * Both charts share this setup except for the x labels and the marker unit. Only the right
     * axis shows values: it starts at 0 and has exactly five evenly spaced labels. X labels are
     * one unit apart, along the bottom. Dragging scrolls the chart, while pinch-zoom and
     * highlight-on-drag stay off.
     */
    public final void setupDayChart() {
        mChartDay.getAxisLeft().setEnabled(false);
        mChartDay.getAxisRight().setTextSize(12f);
        mChartDay.getAxisRight().setTextColor(getResources().getColor(R.color.service_flow_text_gray));
        mChartDay.getAxisRight().setDrawAxisLine(false);
        mChartDay.getAxisRight().setAxisMinimum(0f);
        mChartDay.getAxisRight().setLabelCount(5,true);

        mChartDay.getXAxis().setDrawGridLines(false);
        mChartDay.getXAxis().setAxisLineWidth(2f);
        mChartDay.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChartDay.getXAxis().setGranularity(1f);
        mChartDay.getXAxis().setLabelCount(5, false);
        mChartDay.getXAxis().setTextSize(12f);
        mChartDay.getXAxis().setTextColor(getResources().getColor(R.color.service_flow_text_gray));
        mChartDay.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value at the axis maximum reads as the last-day label. Other values print
                // as whole numbers; for example, 14.0 gives "14".
                if (value == axis.mAxisMaximum) {
                    return getString(R.string.service_flow_last_day);
                } else {
                    return String.valueOf((int) value);
                }
            }
        });

        mChartDay.setDragEnabled(true);
        mChartDay.setScaleEnabled(false);
        mChartDay.setHighlightPerDragEnabled(false);
        mChartDay.getLegend().setEnabled(false);
        mChartDay.getDescription().setEnabled(false);
        mChartDay.setNoDataText(getString(R.string.service_flow_empty_hint));
        mChartDay.setNoDataTextColor(getResources().getColor(R.color.service_flow_text_gray));

        // Marker values on this chart are in MB. setChartView lets the marker read the chart width
        // for its edge checks.
        FlowMarkerView mv = new FlowMarkerView(this, R.layout.item_flow_point);
        mv.setSuffixStr("MB");
        mv.setChartView(mChartDay); // For bounds control
        mChartDay.setMarker(mv); // Set the marker to the chart
    }

    public final void setupMonthChart() {
        mChartMonth.getAxisLeft().setEnabled(false);
        mChartMonth.getAxisRight().setTextSize(12f);
        mChartMonth.getAxisRight().setTextColor(getResources().getColor(R.color.service_flow_text_gray));
        mChartMonth.getAxisRight().setDrawAxisLine(false);
        mChartMonth.getAxisRight().setAxisMinimum(0f);
        mChartMonth.getAxisRight().setLabelCount(5,true);

        mChartMonth.getXAxis().setDrawGridLines(false);
        mChartMonth.getXAxis().setAxisLineWidth(2f);
        mChartMonth.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChartMonth.getXAxis().setGranularity(1f);
        mChartMonth.getXAxis().setLabelCount(5, false);
        mChartMonth.getXAxis().setTextSize(12f);
        mChartMonth.getXAxis().setTextColor(getResources().getColor(R.color.service_flow_text_gray));
        mChartMonth.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis maximum shows the current-month label. Values at or below zero stand
                // for months of the previous year: 0 shows as 12月 and -1 as 11月, while 3 shows as
                // 3月.
                if (value == axis.mAxisMaximum) {
                    return getString(R.string.service_flow_cur_month);
                } else {
                    if (value <= 0) {
                        // 去年的月份
                        return String.format("%d月", (int) value + 12);
                    } else {

                        return String.format("%d月", (int) value);
                    }
                }
            }
        });

        mChartMonth.setDragEnabled(true);
        mChartMonth.setScaleEnabled(false);
        mChartMonth.setHighlightPerDragEnabled(false);
        mChartMonth.getLegend().setEnabled(false);
        mChartMonth.getDescription().setEnabled(false);
        mChartMonth.setNoDataText(getString(R.string.service_flow_empty_hint));
        mChartMonth.setNoDataTextColor(getResources().getColor(R.color.service_flow_text_gray));

        FlowMarkerView mv = new FlowMarkerView(this, R.layout.item_flow_point);
        // Monthly marker values are labelled in GB.
        mv.setSuffixStr("GB");
        mv.setChartView(mChartMonth); // For bounds control
        mChartMonth.setMarker(mv); // Set the marker to the chart
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before the presenter calls below, since presenter is null until inject fills
        // it.
        DaggerServiceComponent.builder()
                .appComponent(BaseApplication.getInstance().getAppComponent())
                .serviceModule(new ServiceModule())
                .build()
                .inject(this);

        // Attached first, so the refresh results reach showFlowChart and showFlowCompare through
        // this view.
        presenter.attachView(this);
        presenter.refreshFlow();
    }

    @Override
    public void onDestroy() {
        //清理工作
        presenter.detachView();
        // Runs after presenter.detachView, so the presenter no longer holds this view while the
        // activity is torn down.
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.service_traffic_service));

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.service_flow_per_day));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.service_flow_per_month));

        // Reselecting the tab already shown does nothing. Choosing the other tab swaps which chart
        // and summary groups are visible.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (selectedTab != tab.getPosition()) {
                    if (tab.getPosition() == 0) {
                        mClChartDay.setVisibility(View.VISIBLE);
                        mClDay.setVisibility(View.VISIBLE);
                        mClChartMonth.setVisibility(View.GONE);
                        mClMonth.setVisibility(View.GONE);
                    } else {
                        mClChartDay.setVisibility(View.GONE);
                        mClDay.setVisibility(View.GONE);
                        mClChartMonth.setVisibility(View.VISIBLE);
                        mClMonth.setVisibility(View.VISIBLE);
                    }

                    selectedTab = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts at the day tab, index 0, so the listener changes visibility only once the month
        // tab is chosen.
        selectedTab = 0;


        // Both charts are configured up front, the hidden one too, so switching tabs shows a chart
        // that is already set up.
        setupDayChart();
        setupMonthChart();
    }

    /**
     * Map keys become x values and map values become y values. Null or empty input returns early,
     * leaving the chart's no-data text in place.
     */
    @Override
    public void showFlowChart(Map<Integer, Float> dayFlow) {
        if (dayFlow == null || dayFlow.isEmpty()) {
            return;
        }

        List<Entry> entryList = new ArrayList<>();
        for (Map.Entry<Integer, Float> item : dayFlow.entrySet()) {
            entryList.add(new Entry(item.getKey(), item.getValue()));
        }

        // Entries are sorted by ascending x, which the line chart needs, so map iteration order
        // does not matter and the last entry is the newest.
        Collections.sort(entryList, new EntryXComparator());

        float value = entryList.get(entryList.size() - 1).getY();
        // A latest value of exactly zero leaves the summary text unchanged. Otherwise it shows
        // with one decimal; for example, 12.345 becomes "12.3".
        if (value != 0) {

            String finValue = String.format("%.1f", value);
            mTxtDayUsed.setText(finValue);
        }


        LineDataSet dataSet = new LineDataSet(entryList, "day");
        dataSet.setColor(Color.parseColor("#00aaff"));
        dataSet.setLineWidth(1.6f);
        dataSet.setCircleRadius(3.1f);
        dataSet.setCircleColor(getResources().getColor(R.color.service_flow_text));
        dataSet.setCircleHoleRadius(2.5f);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setHighLightColor(getResources().getColor(R.color.service_title_hl_color));
        dataSet.setHighlightLineWidth(1.3f);
        dataSet.setValueTextColor(getResources().getColor(R.color.service_title_hl_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(getResources().getDrawable(R.drawable.service_flow_chart_fill));

        LineData lineData = new LineData(dataSet);
        mChartDay.setData(lineData);
        // Follows setData. At most five x units are visible at a time, and the view scrolls to the
        // axis maximum so the newest day is on screen.
        mChartDay.setVisibleXRangeMaximum(5);
        mChartDay.moveViewToX(mChartDay.getXAxis().mAxisMaximum);
        mChartDay.setExtraOffsets(4f,4f,4f,4f);
        // 动画
        mChartDay.animateX(1200);
    }

    /**
     * Same steps as showFlowChart, for the month chart. The summary uses two decimals (1.5 shows
     * as "1.50"), and the chart has no entry animation.
     */
    @Override
    public void showFlowCompare(Map<Integer, Float> flowCompare) {
        if (flowCompare == null || flowCompare.isEmpty()) {
            return;
        }

        List<Entry> entryList = new ArrayList<>();
        for (Map.Entry<Integer, Float> item : flowCompare.entrySet()) {
            entryList.add(new Entry(item.getKey(), item.getValue()));
        }

        Collections.sort(entryList, new EntryXComparator());
        float latestMonthFlow = entryList.get(entryList.size() - 1).getY();
        if (latestMonthFlow != 0) {
            String latestFlow = String.format("%.2f", latestMonthFlow);
            mTxtMonthUsed.setText(latestFlow);
        }

        LineDataSet dataSet = new LineDataSet(entryList, "month");
        dataSet.setColor(Color.parseColor("#00aaff"));
        dataSet.setLineWidth(1.6f);
        dataSet.setCircleRadius(3.1f);
        dataSet.setCircleColor(getResources().getColor(R.color.service_flow_text));
        dataSet.setCircleHoleRadius(2.5f);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);
        dataSet.setHighLightColor(getResources().getColor(R.color.service_title_hl_color));
        dataSet.setHighlightLineWidth(1.3f);
        dataSet.setValueTextColor(getResources().getColor(R.color.service_title_hl_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(getResources().getDrawable(R.drawable.service_flow_chart_fill));


        LineData lineData = new LineData(dataSet);
        mChartMonth.setData(lineData);
        mChartMonth.setVisibleXRangeMaximum(5);
        mChartMonth.moveViewToX(mChartMonth.getXAxis().mAxisMaximum);
        mChartMonth.setExtraOffsets(4f,4f,4f,4f);
    }
}
