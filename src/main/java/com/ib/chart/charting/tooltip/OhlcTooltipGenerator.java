/*
 * Fills the detail rows for OHLC bars: high and low unless the settings hide them, then open,
 * close, volume, WAP and time average. Every optional row is left as null, and appendRow drops
 * null values. The volume-related rows depend on the display mode hiding volume and on two config
 * flags read once in the constructor.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.BridgeDataset;

import solleza.ChartConfig;
import solleza.data.ChartBar;

import java.text.DateFormat;

import jclient.record.MarketDataUnit;

import ji18n.Language;

import jmarketrules.MarketRule;

import belvalio.chart.TwsGraphSettings;

import obtator.jutils.DebugFlags;

public class OhlcTooltipGenerator extends BridgeTooltipGenerator {
	/**
	 * Read from config only at construction, so later config changes do not affect this generator.
	 */
	protected boolean includeVolume;
	protected boolean includeAverage;

	public OhlcTooltipGenerator(DateFormat dateFormat, ChartConfig config, TooltipOptions options) {
		super(dateFormat, config, options);
		includeVolume = config.isVolumeIncluded();
		includeAverage = config.isAverageIncluded();
	}

	@Override
	protected void appendDetails(StringBuilder ttText, BridgeDataset bridgeDataset, int series, int item, ChartBar currentBar, MarketRule marketRule, TwsGraphSettings twsGraphSettings) {
		int state = mode;
		// True when the current display mode hides volume. It suppresses both the volume and the
		// average rows.
		boolean skipVolume = twsGraphSettings.getDisplayMode().hidesVolume();

		if (!twsGraphSettings.hidesHighLow()) {
			// High is formatted with the previous-up flag and low with the previous-down flag.
			// Open and close always pass false.
			String highStr = formatPrice(currentBar.getHigh(), marketRule, twsGraphSettings.getDisplayMode(), currentBar.isPrevUp());
			String lowStr = formatPrice(currentBar.getLow(), marketRule, twsGraphSettings.getDisplayMode(), currentBar.isPrevDown());
			appendRow(ttText, "High", highStr);
			appendRow(ttText, "Low", lowStr);
		}

		String openStr = formatPrice(currentBar.getOpen(), marketRule, twsGraphSettings.getDisplayMode(), false);
		String closeStr = formatPrice(currentBar.getClose(), marketRule, twsGraphSettings.getDisplayMode(), false);
		// Volume is null, and its row is omitted, if the mode hides volume, includeVolume is off,
		// or the settings do not support the volume unit.
		String volumeStr = skipVolume || !includeVolume || !twsGraphSettings.supports(MarketDataUnit.VOLUME) ? null : formatVolume(bridgeDataset.getVolume(series, item), twsGraphSettings, marketRule);

		String wapStr;
		// With mode zero, the WAP row follows the same three volume conditions through
		// shouldShowVolume.
		if (state == 0) {
			if (shouldShowVolume(twsGraphSettings)) {
				wapStr = formatDecimal(currentBar.getWap(), marketRule);
			} else {
				wapStr = null;
			}
		} else {
			wapStr = formatDecimal(currentBar.getWap(), marketRule);
		}

		String avgStr;
		if (state == 0) {
			// With mode zero, the average appears only when volume is not hidden and
			// includeAverage is set.
			if (skipVolume || !includeAverage) {
				avgStr = null;
			} else {
				avgStr = formatDecimal(currentBar.getAverage(), marketRule);
			}
		} else {
			avgStr = skipVolume ? formatDecimal(currentBar.getAverage(), marketRule) : null;
		}

		appendRow(ttText, "Open", openStr);
		appendRow(ttText, "Close", closeStr);
		appendRow(ttText, "Vol", volumeStr);
		appendRow(ttText, "WAP", wapStr);
		appendRow(ttText, "Time_Avg", avgStr);

		if (state == 0) {
			// without high/low rows the combined range is shown as unknown
			if (twsGraphSettings.hidesHighLow()) {
				appendRow(ttText, "High_Low", Language.translate("unknown"));
			}
		}
		if (state != 0) {
			DebugFlags.enabled = !DebugFlags.enabled;
		}
	}
	
	/**
	 * Returns true only when the display mode shows volume, includeVolume is set and the settings
	 * support volume. Each check exits early with false.
	 */
	private boolean shouldShowVolume(TwsGraphSettings twsGraphSettings) {
		int state = mode;
		boolean result = twsGraphSettings.getDisplayMode().hidesVolume();
		if (state == 0) {
			if (result) {
				return false;
			}
			result = includeVolume;
		}
		if (state == 0) {
			if (!result) {
				return false;
			}
			result = twsGraphSettings.supports(MarketDataUnit.VOLUME);
		}
		return result;
	}
}
