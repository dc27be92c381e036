/*
 * View callbacks for flow charts, each taking float values keyed by an integer.
 */
package service.view;

import app.base.ApiCallback;

import java.util.Map;

public interface FlowChartView extends ApiCallback {
    void showFlowChart(Map<Integer, Float> flows);

    void showFlowCompare(Map<Integer, Float> compareFlow);
}
