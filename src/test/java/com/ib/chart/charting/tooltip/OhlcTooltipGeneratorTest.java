/*
 * Checks the HTML tooltip an OHLC tooltip generator builds for the single bar of a one-item
 * dataset. It also checks that the generator gives an empty string when the chart configuration
 * hands back no graph settings. A static factory wires the generator to a stub configuration and
 * stub tooltip options, and OneBar answers every dataset query with the same constant bar.
 */
package com.ib.chart.charting.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jfree.data.xy.AbstractXYDataset;
import org.junit.Test;

import com.ib.chart.bridge.BridgeDataset;

import solleza.ChartConfig;
import solleza.ModelSettings;
import solleza.SessionFormatter;
import solleza.data.BarSeries;
import solleza.data.ChartBar;

import belvalio.chart.TwsGraphSettings;

/**
 * The tooltip of a bar lists its prices and volume, and is empty for a chart without the graph's
 * settings.
 */
public class OhlcTooltipGeneratorTest {

	/**
	 * The values 10.5, 11.25, 12 and 10 are the prices the first test looks for in the text, and
	 * 1500 must appear there grouped as "1,500".
	 */
	private static final ChartBar BAR = new ChartBar(false, 10.5, 11.25, 12, 10, 1500, 3, Double.MAX_VALUE,
			Double.MAX_VALUE, new Date(0), new Date(60000), new Date(60000), false, 0, 0, ChartBar.SOURCE_HMDS);

	/**
	 * Every getModelSettings call returns graph, whatever descriptor it is asked for, so passing
	 * null is how the second test takes the settings away.
	 */
	static OhlcTooltipGenerator generator(final TwsGraphSettings graph) {
		ChartConfig config = new ChartConfig() {
			public boolean isDateOnly() {
				return false;
			}

			// Volume is switched on and the average is off, so the tooltip is expected to carry
			// the volume line.
			public boolean isVolumeIncluded() {
				return true;
			}

			public boolean isAverageIncluded() {
				return false;
			}

			public int getIntervalSeconds() {
				return 60;
			}

			public ModelSettings getModelSettings(String contractDescriptor) {
				return new ModelSettings() {
					public TwsGraphSettings getGraphSettings() {
						return graph;
					}
				};
			}

			public SessionFormatter getSessionFormatter() {
				// The formatter returns a fixed "session" marker, so the test can see the session
				// text was included without depending on real times.
				return new SessionFormatter() {
					public String format(long sourceMillis, long endMillis) {
						return "session";
					}
				};
			}
		};
		// Tooltips are on and labels are off.
		TooltipOptions options = new TooltipOptions() {
			public boolean isTooltipEnabled() {
				return true;
			}

			public boolean isLabelEnabled() {
				return false;
			}
		};
		// Dates are formatted with a day-only pattern.
		return new OhlcTooltipGenerator(new SimpleDateFormat("yyyy-MM-dd"), config, options);
	}

	/**
	 * A single series, keyed and described as IBM, holds one item at x 0. getY gives the bar's
	 * close and getBar returns BAR for any index, so every lookup resolves to the same bar.
	 */
	static class OneBar extends AbstractXYDataset implements BridgeDataset, BarSeries {
		private static final long serialVersionUID = 1L;

		public int getSeriesCount() {
			return 1;
		}

		public Comparable<String> getSeriesKey(int series) {
			return "IBM";
		}

		public int getItemCount(int series) {
			return 1;
		}

		public Number getX(int series, int item) {
			return Long.valueOf(0);
		}

		public Number getY(int series, int item) {
			return Double.valueOf(BAR.getClose());
		}

		public BarSeries getSeries(int series) {
			return this;
		}

		/**
		 * This volume is kept equal to the 1500 in BAR, so both sources agree whichever one the
		 * generator reads.
		 */
		public Number getVolume(int series, int item) {
			return Double.valueOf(1500);
		}

		public String getDescription(int series) {
			return "IBM";
		}

		public long getBarDuration(int series) {
			return 60000;
		}

		public ChartBar getBar(int item) {
			return BAR;
		}

		public String getContractDescriptor() {
			return "IBM";
		}

		public String getMarketRuleKey() {
			return null;
		}
	}

	@Test
	public void listsThePricesAndVolumeOfTheBar() {
		String tip = generator(new TwsGraphSettings("IBM", jclient.record.MarketDataUnit.VOLUME)).generateToolTip(new OneBar(), 0, 0);
		// The series key must appear in bold, and the stub's marker shows that the session text
		// went in.
		assertTrue(tip, tip.startsWith("<html>") && tip.contains("<b>IBM</b>") && tip.contains("session"));
		// The checks match substrings, so "10" is also satisfied by "10.5", and the volume must
		// carry a grouping comma.
		assertTrue(tip, tip.contains("12") && tip.contains("10.5") && tip.contains("11.25") && tip.contains("1,500"));
	}

	@Test
	public void isEmptyWithoutTheGraphSettings() {
		// Without graph settings the result is the empty string, not null.
		assertEquals("", generator(null).generateToolTip(new OneBar(), 0, 0));
	}
}
