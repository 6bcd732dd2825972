/*
 * Supplies chart data for the content passed to load, reports which chart type that data is for,
 * and is told when it stops being used.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.CallPutPair;

import obtator.trader.common.Disposable;

public interface OptionActivityToolDataSource extends Disposable {
    void load(OptionActivityToolContent content);
    feature.volatilitylab.base.ChartData<String, Double, CallPutPair> getData();
    OptionActivityToolChartType getChartType();
    void onDeactivate();
}
