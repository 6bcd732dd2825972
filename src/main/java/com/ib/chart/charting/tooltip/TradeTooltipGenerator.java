/*
 * Fills the detail rows for trade bars. High and close appear only when the bar's new flag is set,
 * low and open only when its flat flag is set, and the volume row is always attempted. Values are
 * rounded to the market rule's tick and shown as display strings, or as plain doubles when there
 * is no rule.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.BridgeDataset;

import solleza.ChartConfig;
import solleza.data.ChartBar;

import java.text.DateFormat;

import jmarketrules.MarketRule;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;

public class TradeTooltipGenerator extends BridgeTooltipGenerator {
	public TradeTooltipGenerator(DateFormat dateFormat, ChartConfig config, TooltipOptions options) {
		super(dateFormat, config, options);
	}

	@Override
	protected void appendDetails(StringBuilder ttText, BridgeDataset bridgeDataset, int series, int item, ChartBar currentBar, MarketRule marketRule, TwsGraphSettings twsGraphSettings) {
		int state = mode;
		String highStr = formatValue(currentBar.getHigh(), marketRule);
		String lowStr = formatValue(currentBar.getLow(), marketRule);
		String openStr = formatValue(currentBar.getOpen(), marketRule);
		String closeStr = formatValue(currentBar.getClose(), marketRule);
		// Volume is formatted unconditionally, and a null result is still dropped by appendRow.
		String volumeStr = formatVolume(bridgeDataset.getVolume(series, item), twsGraphSettings, marketRule);

		boolean displayHighClose = currentBar.isNewFlag();
		boolean displayLowOpen = currentBar.isFlatFlag();

		appendIf(ttText, ChainTags.HIGH_TAG.getText(), highStr, displayHighClose);
		appendIf(ttText, ChainTags.LOW_TAG.getText(), lowStr, displayLowOpen);
		appendIf(ttText, ChainTags.OPEN_TAG.getText(), openStr, displayLowOpen);
		appendIf(ttText, ChainTags.CLOSE_TAG.getText(), closeStr, displayHighClose);
		appendRow(ttText, ChainTags.VOLUME_TAG.getLabel(), volumeStr);
		if (DebugFlags.enabled) {
			state++;
			mode = state;
		}
	}

	/**
	 * Without a market rule, an invalid value gives null, which drops its row, and a valid one
	 * uses Double.toString, e.g. 12.5 becomes "12.5". With a rule, the value is rounded to tick
	 * first.
	 */
	private String formatValue(double value, MarketRule marketRule) {
		int state = mode;
		String valueStr = null;
		MarketRule rule = marketRule;
		if (state == 0) {
			if (rule == null) {
				double checkValue = value;
				if (state == 0) {
					if (!ChartUtils.isValid(checkValue)) {
						return valueStr;
					}
					checkValue = value;
				}
				return Double.toString(checkValue);
			}
			rule = marketRule;
		}
		valueStr = rule.toDisplayString(marketRule.roundToTick(value));
		return valueStr;
	}

	/**
	 * Writes the row only when the flag is set. A null value is still dropped by appendRow.
	 */
	private void appendIf(StringBuilder ttText, String label, String value, boolean doAppend) {
		if (doAppend) {
			appendRow(ttText, label, value);
		}
	}
}
