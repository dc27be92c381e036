/*
 * Loads two usage series for the current vehicle and hands them to the view as maps keyed by day
 * or by month. refreshFlow starts both requests together. The daily series shows a loading string
 * and reports errors, while the monthly series uses the plain transform and ignores errors. Values
 * are rounded to two decimals by roundToTwoDecimals, and gaps become 0.
 */
package app.trip.presenter;

import com.galrato.module.service.R;

import app.data.repository.RepositorySource;
import app.network.api.HttpResultTransformers;
import app.base.BasePresenter;
import service.view.FlowChartView;
import service.view.FlowView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 用车统计
 */
public class UsageStatsPresenter<V extends FlowChartView> extends BasePresenter<V> implements FlowView<V> {

    public UsageStatsPresenter(RepositorySource repository, CompositeDisposable disposable) {
        super(repository, disposable);
    }

    @Override
    public void refreshFlow() {

        // 当前月每日数据
        addDisposable(getModel().queryTempMap(getModel().getVin())
                .compose(HttpResultTransformers.transformWithLoading(
                        getView(), R.string.base_loading))
                .subscribe(result -> {
                    // If map is null the view gets an empty map; otherwise every day from 1 to
                    // today is present. Example: on the 4th with data {1=3.456, 3=2.0}, the chart
                    // gets {1=3.46, 2=0, 3=2.0, 4=0}.
                    Map<Integer, Float> map = result.getData();
                    HashMap<Integer, Float> curveMap = new HashMap<>();
                    if (map != null) {
                        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        for (int i = 1; i <= day; i++) {
                            if (map.get(i) != null) {
                                curveMap.put(i, roundToTwoDecimals(map.get(i)));
                            } else {
                                curveMap.put(i, 0f);
                            }
                        }
                    }
                    getView().showFlowChart(curveMap);
                }, t -> HttpResultTransformers.handleError(getView(), t)));

        // 最近12个月数据
        addDisposable(getModel().queryChargeCurve(getModel().getVin())
                .compose(HttpResultTransformers.transform(getView()))
                .subscribe(result -> {
                    HashMap<Integer, Float> flowMap = new HashMap<>();
                    Map<Integer, Float> dataMap = result.getData();
                    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
                    int mouth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    // Covers the current month and the 11 before it. Keys stay as i, so last
                    // year's months get keys of 0 or below. Example: in March, i runs from -8 to
                    // 3; i=-8 looks up month 4 and i=0 looks up month 12.
                    for (int i = mouth - 11, j; i <= mouth; i++) {
                        j = i;
                        // 跨年的月份折算到1~12
                        if (i <= 0) {
                            j = i + 12;
                        }
                        if (dataMap != null && dataMap.get(j) != null) {
                            // Each value is divided by 1024 before rounding. Missing months, or a
                            // null dataMap, give 0.
                            flowMap.put(i, roundToTwoDecimals(dataMap.get(j) / 1024));
                        } else {
                            flowMap.put(i, 0f);
                        }
                    }
                    getView().showFlowCompare(flowMap);
                }, t -> {
                }));
    }

    /**
     * 保留两位小数
     */
    public final float roundToTwoDecimals(float number) {
        // new BigDecimal(float) widens to double and keeps the exact binary value, which is then
        // rounded HALF_UP to 2 places. For example, 0.125f is exact and rounds up to 0.13; the
        // returned float is the nearest float to that decimal.
        BigDecimal bigDecimal = new BigDecimal(number);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
