package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.CallPutPair;

import javax.swing.JComponent;

import obtator.trader.common.ChainPanelListener;

/**
 * Draws activity data for a chart type inside its Swing component.
 */
public interface OptionActivityToolChartView extends ChainPanelListener {
    void render(OptionActivityToolChartType type, feature.volatilitylab.base.ChartData<String, Double, CallPutPair> viewState);
    JComponent getComponent();
}
