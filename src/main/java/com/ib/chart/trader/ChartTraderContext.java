package com.ib.chart.trader;

import com.ib.chart.charting.ChartModel;

import belvalio.chart.TwsChartSettings;

import trader.common.activity.ActivityViewFactory;
import trader.configuration.data.TraderConfig;
import trader.permticket.embed.EmbedOrderState;

/**
 * What the trading panel of a chart works with: the chart, its trading settings, the order ticket
 * it loads selected orders into, and the activity view it shows.
 */
public interface ChartTraderContext {

	ChartModel getChartModel();

	TraderConfig getTraderSettings();

	/** The chart settings that say how the trading panel handles selections. */
	TwsChartSettings getTradingSettings();

	EmbedOrderState getOrderPanel();

	ActivityViewFactory getActivityViewFactory();

	/** The saved layout of the activity view. */
	Object getViewSettings();

	boolean isTradingPanelShown();
}
