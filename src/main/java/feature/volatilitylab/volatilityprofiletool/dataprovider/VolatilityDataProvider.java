/*
 * Chart volatility source: update selects contracts and series, getData builds the chart data, and
 * onDeactivate releases the providers.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.ChartData;

import java.awt.Color;
import java.util.Map;

import jclient.Article;

import obtator.trader.common.Disposable;

public interface VolatilityDataProvider extends Disposable {
	void onDeactivate();

	ChartData<String, Integer, Double> getData();

	void update(boolean implied, boolean historical, Map<Article, Color> map);
}
