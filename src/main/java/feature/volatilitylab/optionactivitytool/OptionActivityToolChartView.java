/*
 * Draws call/put chart data for a chosen chart type and hands out the Swing component that shows
 * it.
 */
package feature.volatilitylab.optionactivitytool;

import feature.volatilitylab.base.CallPutPair;

import javax.swing.JComponent;

import obtator.trader.common.Disposable;

public interface OptionActivityToolChartView extends Disposable {
    void render(OptionActivityToolChartType type, feature.volatilitylab.base.ChartData<String, Double, CallPutPair> viewState);
    JComponent getComponent();
}
