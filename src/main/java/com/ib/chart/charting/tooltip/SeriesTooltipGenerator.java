/*
 * Builds tooltips for a SeriesCollection. The public entry point asks for a titled entry: it
 * gathers every series in the collection plus each series' configured pair. It then appends an
 * untitled entry for each one that has a point at the hovered item's time. Both levels go through
 * buildSeriesEntry: with a title it writes the HTML frame and item time, and without one it writes
 * a header, bar duration and value table.
 */
package com.ib.chart.charting.tooltip;

import solleza.ChartConfig;
import solleza.ChartDataUtils;
import solleza.settings.ChartSettings;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import jhmds.data.series.ChartSeries;
import jhmds.data.series.SeriesCollection;
import jhmds.data.series.SeriesData;
import jhmds.data.series.SeriesPoint;

import jmarketrules.MarketRule;

import belvalio.chart.TwsGraphSettings;

import jutils.BarTime;
import jutils.ChartUtils;

import org.jfree.data.xy.XYDataset;

import trader.common.tag.ChainTags;

public class SeriesTooltipGenerator extends TooltipGeneratorBase {

	public SeriesTooltipGenerator(DateFormat dateFormat, ChartConfig config, TooltipOptions options) {
		super(dateFormat, config, options, NumberFormat.getNumberInstance());
	}

	@Override
	public String buildTooltip(XYDataset dataset, int series, int item, boolean useHtml) {
		return buildSeriesTooltip(dataset, series, item, true, useHtml);
	}

	/**
	 * Item time uses the configured interval in seconds. Subclasses may override this to change
	 * the first line.
	 */
	protected BarTime formatItem(SeriesData series, int item) {
		return getItemTime(series, item, config.getIntervalSeconds());
	}

	/**
	 * Returns null when the item index is beyond the series' item count or, with mode zero, when
	 * the dataset is not a SeriesCollection.
	 */
	private String buildSeriesTooltip(XYDataset dataset, int series, int item, boolean displayTitle, boolean useHtml) {
		int state = mode;
		int check = item;
		XYDataset dataset2 = dataset;
		if (state == 0) {
			if (check >= dataset.getItemCount(series)) {
				return null;
			}
			dataset2 = dataset;
			check = dataset2 instanceof SeriesCollection ? 1 : 0;
		}
		if (check == 0) {
			return null;
		}
		SeriesCollection collection = (SeriesCollection) dataset2;
		return buildSeriesEntry(collection, collection.getSeries(series), series, item, displayTitle, useHtml);
	}

	/**
	 * Returns an empty string when the series has no graph settings or the item lies outside 0 to
	 * itemCount minus one. Nested calls pass useHtml false so only the outer entry adds HTML tags.
	 */
	private String buildSeriesEntry(SeriesCollection dataset, ChartSeries series, int index, int item, boolean displayTitle, boolean useHtml) {
		int state = mode;
		StringBuilder ttText = new StringBuilder();

		SeriesData data = series.getData();

		String contractDescriptor = data.getContractDescriptor();
		TwsGraphSettings twsGraphSettings = config.getModelSettings(contractDescriptor).getGraphSettings();

		if (twsGraphSettings != null) {
			int set = item;
			if (state == 0) {
				if (set < 0) {
					return ttText.toString();
				}
				set = item;
			}
			if (state == 0) {
				if (set >= data.getItemCount()) {
					return ttText.toString();
				}
				set = useHtml ? 1 : 0;
			}
			if (state == 0) {
				// The date and time line is written only in HTML mode, right after the opening
				// tags.
				if (set != 0) {
					appendHtmlStart(ttText);
					appendItem(ttText, formatItem(data, item));
				}
				set = displayTitle ? 1 : 0;
			}
			// With mode zero exactly one branch runs. The titled path lists all series at this
			// time, including the hovered one, instead of writing its own table.
			if (set != 0) {
				// entries of all series at the time of this item
				String headerStr = buildTooltipAtTime(data.getPoint(item).getTime(), twsGraphSettings, dataset);
				ttText.append(headerStr);
			}
			if (set == 0 || state != 0) {
				appendHeader(ttText, series.getDescription());
				appendTime(ttText, dataset.getBarDuration(index));
				appendTableStart(ttText);
				appendValue(ttText, false, data, item, resolveMarketRule(twsGraphSettings, data.getMarketRuleKey()), twsGraphSettings);
				appendTableEnd(ttText);
			}
			if (useHtml) {
				appendHtmlEnd(ttText);
			}
		}
		return ttText.toString();
	}

	/**
	 * Each series is added once, in collection order, followed by its pair if not yet listed. For
	 * example, with series A and B paired, A and then B are added at index 0, and B is skipped at
	 * index 1.
	 */
	private String buildTooltipAtTime(long tstamp, TwsGraphSettings twsGraphSettings, SeriesCollection dataset) {
		int state = mode;
		int ps = dataset.getSeriesCount();
		List<ChartSeries> alts = new ArrayList<ChartSeries>(ps);
		for (int i = 0; i < ps; ++i) {
			ChartSeries be = dataset.getSeries(i);
			boolean ok = alts.contains(be);
			if (state == 0) {
				if (!ok) {
					alts.add(be);
				}
			}

			ChartSeries alt = findPairedSeries(twsGraphSettings, dataset, be);
			if (state == 0) {
				if (alt != null) {
					ok = alts.contains(alt);
					if (!ok) {
						alts.add(alt);
					}
				}
				continue;
			}
			break;
		}
		return buildEntries(alts, tstamp, dataset);
	}

	/**
	 * Each series' point is found by timestamp. Series without a matching point are skipped. The
	 * series index for duration lookup comes from the contract descriptor, not from list position.
	 */
	private String buildEntries(List<ChartSeries> alts, long tstamp, SeriesCollection dataset) {
		int state = mode;
		StringBuilder ttText = new StringBuilder();
		for (ChartSeries alt : alts) {
			SeriesData ds = alt.getData();
			long position = ds.findIndex(tstamp);
			boolean needed = ChartUtils.isFound(position);

			if (state == 0) {
				if (needed) {
					int newIndex = ds.toItemIndex(position);
					String entryText = buildSeriesEntry(dataset, alt, dataset.indexOf(ds.getContractDescriptor()), newIndex, false, false);
					ttText.append(entryText);
				}
			} else {
				int newIndex = needed ? 1 : 0;
				String entryText = buildSeriesEntry(dataset, alt, dataset.indexOf(ds.getContractDescriptor()), newIndex, false, false);
				ttText.append(entryText);
			}
			if (state != 0) {
				break;
			}
		}
		return ttText.toString();
	}

	/**
	 * Pair keys come from SERIES_PAIRS for these settings and the y-primary orientation. The
	 * result is null if either paired series is missing or if the given series is neither of them.
	 * Otherwise the other member of the pair is returned, and when both keys match, the second
	 * check wins.
	 */
	private ChartSeries findPairedSeries(TwsGraphSettings twsGraphSettings, SeriesCollection dataset, ChartSeries be) {
		int state = mode;
		boolean yPrimary = ChartDataUtils.isYPrimary(twsGraphSettings);

		String[] xys = ChartSettings.SERIES_PAIRS.getKeys(twsGraphSettings, yPrimary);
		String other = xys[0];
		String primary = xys[1];

		ChartSeries ss = dataset.findSeries(other);
		ChartSeries bs = dataset.findSeries(primary);

		if (state == 0) {
			if (ss == null) {
				return null;
			}
			if (bs == null) {
				return null;
			}
		}
		if (state != 0) {
			return bs;
		}
		ChartSeries alt = null;
		if (ss.getKey().equals(be.getKey())) {
			alt = bs;
		}
		if (bs.getKey().equals(be.getKey())) {
			alt = ss;
		}
		return alt;
	}

	/**
	 * The append flag chooses the raw value over the display value. The row is labelled as a price
	 * only when a market rule exists and the settings are not plain-value.
	 */
	protected void appendValue(StringBuilder ttText, boolean append, SeriesData data, int item, MarketRule marketRule, TwsGraphSettings twsGraphSettings) {
		int state = mode;
		double value = append ? data.getRawValue(item) : data.getValue(item);
		if (state == 0) {
			if (ChartUtils.isValid(value)) {
				String lastLabel = marketRule != null && !twsGraphSettings.isPlainValue() ? ChainTags.PRICE_TAG.getText() : ChainTags.VALUE_TAG.getText();
				// Non-plain settings format through the market rule. Plain settings use the rule's
				// own format only when useMarketRuleFormat is set, and otherwise format without a
				// rule.
				String lastStr = !twsGraphSettings.isPlainValue()
						? formatPrice(value, marketRule, data.getGraphSettings().getDisplayMode(), false)
						: (marketRule != null && twsGraphSettings.useMarketRuleFormat())
								? marketRule.format(value, false, 1)
								: formatPrice(value, null, data.getGraphSettings().getDisplayMode(), false);
				SeriesPoint point = data.getPoint(item);

				// Partial points get the partial label appended in parentheses after the value.
				if (point instanceof SeriesPoint && point.isPartial()) {
					lastStr = new StringBuilder(lastStr).append(" (").append(ChainTags.PARTIAL_TAG.getLabel()).append(")").toString();
				}
				appendRow(ttText, lastLabel, lastStr);
			}
			// The volume row is attempted even when the value is invalid and its row was skipped.
			appendVolume(ttText, data.getVolume(item), marketRule, twsGraphSettings);
		}
	}
}
