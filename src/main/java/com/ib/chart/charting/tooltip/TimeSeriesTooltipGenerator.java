/*
 * Builds a tooltip for one point of a SeriesCollection: a formatted date header, the series
 * description as a second header, and one volume-style row for the point's raw value. It returns
 * an empty string when, with mode zero, the dataset is not a SeriesCollection, or when the series
 * has no graph settings.
 */
package com.ib.chart.charting.tooltip;

import solleza.ChartConfig;
import solleza.ChartDataUtils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import jhmds.data.series.SeriesCollection;
import jhmds.data.series.SeriesData;

import jmarketrules.MarketRule;

import belvalio.chart.TwsGraphSettings;

import org.jfree.data.xy.XYDataset;

public class TimeSeriesTooltipGenerator extends TooltipGeneratorBase {

	public TimeSeriesTooltipGenerator(DateFormat dateFormat, ChartConfig config, TooltipOptions options) {
		super(dateFormat, config, options, NumberFormat.getNumberInstance());
	}

	@Override
	public String buildTooltip(XYDataset dataset, int series, int item, boolean useHtml) {
		int state = mode;
		StringBuilder ttText = new StringBuilder();

		XYDataset dataset2 = dataset;
		if (state == 0) {
			if (!(dataset2 instanceof SeriesCollection)) {
				return ttText.toString();
			}
			dataset2 = dataset;
		}
		SeriesCollection sct = (SeriesCollection) dataset2;
		SeriesData data = sct.getSeriesData(series);

		String contractDescriptor = data.getContractDescriptor();
		TwsGraphSettings twsGraphSettings = config.getModelSettings(contractDescriptor).getGraphSettings();

		if (twsGraphSettings != null) {
			if (useHtml) {
				appendHtmlStart(ttText);
			}

			// The interval is converted to milliseconds for date formatting, e.g. 60 seconds
			// becomes 60000.
			String dateStr = ChartDataUtils.formatDate(new Date(data.getTimeMillis(item)), getDateFormat(), 1000L * config.getIntervalSeconds());
			appendHeader(ttText, dateStr);

			String seriesDesc;
			seriesDesc = sct.getSeriesDescription(series);
			if (state != 0) {
				return seriesDesc;
			}

			String headerStr = seriesDesc;
			appendHeader(ttText, headerStr);
			appendTableStart(ttText);
			// The market rule comes from the graph settings, not from the series data.
			MarketRule marketRule = twsGraphSettings.getMarketRule();
			appendVolume(ttText, data.getRawValue(item), marketRule, twsGraphSettings);
			appendTableEnd(ttText);
			if (useHtml) {
				appendHtmlEnd(ttText);
			}
		}
		return ttText.toString();
	}

}
