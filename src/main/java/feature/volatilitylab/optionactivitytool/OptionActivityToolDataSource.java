package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.ChartPoint;

import obtator.trader.common.ChainPanelListener;

/**
 * A chart data provider the loader loads content into and deactivates when switching away.
 */
public interface OptionActivityToolDataSource extends ChainPanelListener {
    void load(OptionActivityToolContent content);
    feature.volatilitylab.base.ChartData<String, Double, ChartPoint> getData();
    OptionActivityToolChartType getChartType();
    void onDeactivate();
}
