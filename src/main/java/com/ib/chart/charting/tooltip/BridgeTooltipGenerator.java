/*
 * Builds tooltip text for one bar of a BridgeDataset. While the shared mode is zero, it first
 * rejects other dataset types, a missing series and a "none" bar. It also returns an empty string
 * when no graph settings exist. It then writes the series header and bar duration, a table filled
 * by the subclass's appendDetails, and the bar's session text, wrapped in HTML when useHtml is
 * set.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.BridgeDataset;

import solleza.ChartConfig;
import solleza.data.BarSeries;
import solleza.data.ChartBar;

import java.text.DateFormat;

import jmarketrules.MarketRule;

import belvalio.chart.TwsGraphSettings;

import org.jfree.data.xy.XYDataset;

public abstract class BridgeTooltipGenerator extends TooltipGeneratorBase {
	public BridgeTooltipGenerator(DateFormat dateFormat, ChartConfig config, TooltipOptions options) {
		super(dateFormat, config, options);
	}

	/**
	 * Subclass hook called between appendTableStart and appendTableEnd, with the market rule
	 * already resolved from the series' rule key.
	 */
	protected abstract void appendDetails(StringBuilder ttText, BridgeDataset bridgeDataset, int series, int item, ChartBar currentBar, MarketRule marketRule, TwsGraphSettings twsGraphSettings);

	@Override
	public String buildTooltip(XYDataset dataset, int series, int item, boolean useHtml) {
		int state = mode;
		StringBuilder ttText = new StringBuilder();
		XYDataset xyDataset = dataset;
		// With mode zero, non-bridge datasets yield an empty tooltip, and the cast below relies on
		// this check.
		if (state == 0) {
			if (!(xyDataset instanceof BridgeDataset)) {
				return ttText.toString();
			}
			xyDataset = dataset;
		}
		BridgeDataset bridgeDataset = (BridgeDataset) xyDataset;

		BarSeries sr = bridgeDataset.getSeries(series);
		BarSeries checked = sr;
		if (state == 0) {
			if (checked == null) {
				return "";
			}
			checked = sr;
		}
		
		ChartBar currentBar = checked.getBar(item);

		// Settings are looked up by the series' contract descriptor, so a series without model
		// settings produces an empty string.
		TwsGraphSettings twsGraphSettings = config.getModelSettings(sr.getContractDescriptor()).getGraphSettings();
		
		if (twsGraphSettings == null) {
			return "";
		}
		
		// With mode zero, a bar flagged as none gives an empty tooltip, and the variable is then
		// reused to hold useHtml.
		boolean html = currentBar.isNone();
		if (state == 0) {
			if (html) {
				return "";
			}
			html = useHtml;
		}
		if (html) {
			appendHtmlStart(ttText);
		}

		appendHeader(ttText, bridgeDataset.getDescription(series));
		appendTime(ttText, bridgeDataset.getBarDuration(series));
		
		appendTableStart(ttText);
		appendDetails(ttText, bridgeDataset, series, item, currentBar, resolveMarketRule(twsGraphSettings, sr.getMarketRuleKey()), twsGraphSettings);
		appendTableEnd(ttText);

		// The session span ends one millisecond before the bar's end time, e.g. an end of 60000 is
		// passed as 59999.
		String session = config.getSessionFormatter().format(currentBar.getSourceMillis(), currentBar.getEndTime() - 1L);
		ttText.append(session);

		if (state == 0) {
			if (useHtml) {
				appendHtmlEnd(ttText);
			}
		}
		
		return ttText.toString();
	}

}
