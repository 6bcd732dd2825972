package com.ib.chart.charting.rendering;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import belvalio.chart.DisplayMode;
import belvalio.chart.TwsGraphSettings;

import jhmds.data.series.SeriesData;

import jmarketrules.MarketRule;

import jutils.BarTime;
import jutils.ChartUtils;

import solleza.ChartDataUtils;

/**
 * Formats the values, volumes and times of chart items for their labels and tooltips. Invalid
 * values give null, so callers drop the row.
 */
public abstract class ChartLabelGenerator {

	private static final long MILLIS_PER_SECOND = 1000L;

	private final NumberFormat numberFormat;
	private final DateFormat dateFormat;

	/**
	 * @param numberFormat the format of values without a market rule; null formats them plainly
	 * @param dateFormat the format of the item times
	 */
	protected ChartLabelGenerator(NumberFormat numberFormat, DateFormat dateFormat) {
		this.numberFormat = numberFormat;
		this.dateFormat = dateFormat;
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}

	/** The time of the bar in the date format. */
	protected String formatTime(BarTime time) {
		Date date = new Date(time.getTimeMillis());
		return dateFormat != null ? dateFormat.format(date) : date.toString();
	}

	/** The time of the item, its date text as the tooltip heads it. */
	protected BarTime getItemTime(SeriesData data, int item, int intervalSeconds) {
		long millis = data.getTimeMillis(item);
		String dateText = ChartDataUtils.formatDate(new Date(millis), null, MILLIS_PER_SECOND * intervalSeconds);
		return new BarTime(millis, dateText);
	}

	/**
	 * A price of the graph: in percent for a graph shown as percent changes, else by the market
	 * rule, else by the number format.
	 *
	 * @param carried whether the value is carried from the previous bar; it is shown the same way
	 */
	protected String formatPrice(double value, MarketRule marketRule, DisplayMode mode, boolean carried) {
		if (!ChartUtils.isValid(value)) {
			return null;
		}
		if (mode == DisplayMode.PERCENT) {
			return new DecimalFormat("0.00").format(value) + "%";
		}
		if (marketRule != null) {
			return marketRule.toDisplayString(marketRule.roundToTick(value));
		}
		return numberFormat != null ? numberFormat.format(value) : Double.toString(value);
	}

	/** A computed value (such as an average) that needs not fall on a tick: up to four decimals. */
	protected String formatDecimal(double value, MarketRule marketRule) {
		if (!ChartUtils.isValid(value)) {
			return null;
		}
		return new DecimalFormat("#,##0.00##").format(value);
	}

	/** A volume in whole units with grouping; null when there is none. */
	protected String formatVolume(Number volume, TwsGraphSettings settings, MarketRule marketRule) {
		if (volume == null) {
			return null;
		}
		double v = volume.doubleValue();
		if (!ChartUtils.isValid(v) || v == Double.MAX_VALUE) {
			return null;
		}
		return new DecimalFormat("#,##0").format(v);
	}

	/**
	 * The market rule the values of a series are priced by: the graph's rule when the graph
	 * formats by rule and the series names no other rule; null otherwise.
	 */
	protected MarketRule resolveMarketRule(TwsGraphSettings settings, String marketRuleKey) {
		MarketRule rule = settings.getMarketRule();
		if (rule == null || !settings.useMarketRuleFormat()) {
			return null;
		}
		if (marketRuleKey != null && !marketRuleKey.equals(String.valueOf(rule.getId()))) {
			return null;
		}
		return rule;
	}
}
