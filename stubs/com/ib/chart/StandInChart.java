/*
 * Builds the JFreeChart plot, renderers, crosshair, overlay and indicator panes in the
 * constructor, before any contract is known. load() then attaches the market-data listener for the
 * main graph's contract, asks for its head time stamp, and sends a BarRequest sized by the period
 * and bar settings. BarRequest.handle collects a bar each time tag 60 opens a new one and hands
 * the result to answered on the event thread, which fills Bars and redraws. Market-data updates
 * reach onPrice through invokeLater. onPrice and redraw read contract and priceAxis, so they
 * expect load() to have run first.
 */
package com.ib.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.OHLCDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

import com.ib.chart.axis.ColoredTick;
import com.ib.chart.axis.CrosshairUpdater;
import com.ib.chart.axis.HighlightingAxis;
import com.ib.chart.bridge.BridgeDataset;
import com.ib.chart.charting.Chart;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ConfigurableChart;
import com.ib.chart.charting.axis.PriceAxis;
import com.ib.chart.charting.plot.LastTrade;
import com.ib.chart.charting.tooltip.OhlcTooltipGenerator;
import com.ib.chart.charting.tooltip.TooltipOptions;
import com.ib.chart.common.BusyOverlay;
import com.ib.chart.gui.IntradayChartPanel;
import com.ib.chart.trader.ChartTraderContext;

import solleza.ChartConfig;
import solleza.ModelSettings;
import solleza.SessionFormatter;
import solleza.data.BarSeries;
import solleza.headtime.HeadTimeStampClient;
import solleza.settings.ChartDataSettings;
import solleza.data.ChartBar;
import solleza.data.MarketTick;
import solleza.data.TickSnapshot;
import solleza.indicator.Indicator;

import jclient.AppContext;
import jclient.Article;

import jutils.async.Callback;
import jclient.ColorSetting;
import jclient.RecordIds;
import jclient.record.AxisListener;
import jclient.record.RecordListener;

import ji18n.Language;

import jhmds.settings.ChartWindowConfig;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionHub;
import pelbetec.selection.SelectionProvider;

import belvalio.chart.SingleChartContractData;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import index.IndexDataProcessor;

import trader.common.activity.ActivityViewFactory;
import trader.common.activity.OrderViews;
import trader.common.chart.ChartListener;
import trader.configuration.data.TraderConfig;
import trader.permticket.embed.EmbedOrderState;

/**
 * Stand-in for a chart panel of the charting engine, which is outside code that cannot be had (see
 * b). It is the plainest working chart: a JFreeChart of the historical bars the server sends for
 * the chart's contract, period and bar size (message 207), from no earlier than the head time
 * stamp of the contract's history (the project's HeadTimeStampClient, message 213), as candles on the project's live price
 * axis, with the volume as bars on a highlighting axis on the left, the bar tooltips, the
 * crosshair, a busy overlay while the bars load, and the last bar following the market data. It
 * hands the project's chart code what it asks of a chart: its model, its settings, its markers,
 * its contracts and colours, and the context of its trading panel. The installed indicators it
 * shows are drawn by StandInIndicators.
 */
public class StandInChart extends IntradayChartPanel implements Chart, ChartModel, ConfigurableChart, ChartConfig,
		TooltipOptions, ChartTraderContext, ChartListener, Chart.MarkerSettings {
	private static final long serialVersionUID = 1L;
	private static final HeadTimeStampClient HEAD_TIMES = new HeadTimeStampClient();
	private final StandInChartWindow window;
	private final TwsChartSettings settings;
	private final Bars bars = new Bars();
	private final List<AxisListener> axisListeners = new ArrayList<AxisListener>();
	private final IndexDataProcessor loader = new IndexDataProcessor();
	private final LastTrade lastTrade = new LastTrade();
	private final Map<String, ColorSetting> colors = new HashMap<String, ColorSetting>();
	private final SelectionHub selection = new SelectionHub(Context.UNKNOWN);
	private final OrderViews orderViews = new OrderViews();
	private final XYPlot plot = new XYPlot();
	private final HighlightingAxis volumeAxis = new HighlightingAxis();
	private final ChartPanel chartPanel;
	private final BusyOverlay overlay;
	private final StandInIndicators indicators;
	private final RecordListener live = new RecordListener() {
		public void recordsUpdated(RecordIds ids) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					onPrice();
				}
			});
		}
	};
	private Article contract;
	private PriceAxis priceAxis;
	private MarketTick lastTick;
	private boolean priceMarkers = true;
	private boolean quoteMarkers;
	private int intervalSeconds = 86400;

	StandInChart(StandInChartWindow window, TwsChartSettings settings) {
		super();
		// The busy overlay takes its warning icon from the risk services' GUI tools, which start here.
		app.RiskServices.current();
		this.window = window;
		this.settings = settings;
		setLayout(new BorderLayout());
		plot.setDomainAxis(new DateAxis());
		plot.setDataset(0, bars);
		CandlestickRenderer candles = new CandlestickRenderer();
		candles.setDrawVolume(false);
		candles.setBaseToolTipGenerator(new OhlcTooltipGenerator(new SimpleDateFormat("yyyy-MM-dd HH:mm"), this, this));
		plot.setRenderer(0, candles);
		plot.setDataset(1, new Volumes());
		XYBarRenderer volume = new XYBarRenderer(0.2);
		volume.setSeriesPaint(0, new Color(0x99, 0x99, 0xCC));
		plot.setRenderer(1, volume);
		plot.setDomainCrosshairVisible(true);
		plot.setDomainCrosshairLockedOnData(false);
		plot.setRangeCrosshairVisible(true);
		plot.setRangeCrosshairLockedOnData(false);
		plot.setRangeAxis(1, volumeAxis);
		plot.setRangeAxisLocation(1, org.jfree.chart.axis.AxisLocation.BOTTOM_OR_LEFT);
		plot.mapDatasetToRangeAxis(1, 1);
		chartPanel = new ChartPanel(new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false));
		CrosshairUpdater crosshair = new CrosshairUpdater(true, true);
		chartPanel.addChartMouseListener(crosshair);
		chartPanel.addMouseListener(crosshair);
		overlay = new BusyOverlay(chartPanel);
		add(overlay, BorderLayout.CENTER);
		indicators = new StandInIndicators(plot, (DateAxis) plot.getDomainAxis());
		add(indicators.getPanes(), BorderLayout.SOUTH);
	}

	/** Shows the contract of the settings' main graph: its bars are asked for again. */
	void load() {
		Article main = settings.getMainGraph() == null ? null : settings.getMainGraph().getContract();
		if (main != contract) {
			if (contract != null) {
				contract.getMarketRecord().removeListener(live);
			}
			contract = main;
			if (priceAxis != null) {
				priceAxis.destroy();
			}
			priceAxis = new PriceAxis(true, 0, contract, this, null, settings.getMainGraph());
			plot.setRangeAxis(0, priceAxis);
			plot.setRangeAxisLocation(0, org.jfree.chart.axis.AxisLocation.BOTTOM_OR_RIGHT);
			contract.getMarketRecord().addListener(live);
			// data that turns delayed draws the chart anew, marked delayed
			solleza.delayed.DelayedData.getInstance().attach(contract.getMarketRecord());
			orderViews.setContract(contract);
		}
		final int bar = StandInChartWindow.seconds(settings.getBarSize());
		final int count = Math.max(1, Math.min(2000, StandInChartWindow.seconds(settings.getPeriod()) / bar));
		intervalSeconds = bar;
		overlay.setWarning(null);
		overlay.setBusy(true);
		loader.start();
		// The bars asked for start no earlier than the head time stamp of the contract's history.
		HEAD_TIMES.query(new SingleChartContractData(contract), new ChartDataSettings(ChartDataSettings.TRADES, false), false, new Callback<Long>() {
			public void onSuccess(Long head) {
				long since = head.longValue() == Long.MIN_VALUE ? count : (System.currentTimeMillis() - head.longValue()) / 1000L / bar + 1;
				requestBars(bar, (int) Math.max(1, Math.min(count, since)));
			}

			public void onFailure(Throwable thrown) {
				requestBars(bar, count);
			}
		});
	}

	/** Asks the server for the contract's last count bars of the length. */
	private void requestBars(int bar, int count) {
		new BarRequest(contract, bar, count) {
			@Override
			void answered(List<ChartBar> answer, String error) {
				overlay.setBusy(false);
				if (error != null) {
					overlay.setWarning(error);
					loader.failed(error);
					return;
				}
				bars.set(answer);
				indicators.setBars(answer, contract.getSymbol());
				lastTrade.setTime(answer.get(answer.size() - 1).getTimeMillis());
				loader.loaded(answer.size() * intervalSeconds / 86400);
				showVolume();
				redraw();
			}
		}.send();
	}

	/** A new price of the contract: the last bar follows it, and the chart is drawn again. */
	private void onPrice() {
		double last = contract.getMarketRecord().getLast();
		if (bars.isEmpty() || !jutils.Utils.isValid(last)) {
			return;
		}
		bars.updateLast(last);
		indicators.recalculate();
		lastTick = new MarketTick(System.currentTimeMillis(), new TickSnapshot(2, last, true));
		redraw();
	}

	/** The volume of the last bar is highlighted on its axis; the volume keeps to the lower quarter. */
	private void showVolume() {
		double max = 0;
		for (int i = 0; i < bars.getItemCount(0); i++) {
			max = Math.max(max, bars.getVolumeValue(0, i));
		}
		volumeAxis.setRange(0, Math.max(1, max * 4));
		volumeAxis.clearDataTicks();
		if (!bars.isEmpty()) {
			double v = bars.getVolumeValue(0, bars.getItemCount(0) - 1);
			volumeAxis.addDataTick(new ColoredTick(v, volumeAxis.getHighlightFormat().format(v), Color.WHITE,
					getColor(contract, false).getColor()));
		}
	}

	private void redraw() {
		plot.getRenderer(0).setSeriesPaint(0, getColor(contract, false).getColor());
		chartPanel.getChart().setTitle(TwsChartSettings.describe(contract) + "  " + settings.getPeriod() + " / "
				+ settings.getBarSize() + (contract.getMarketRecord().hasDelayedData() ? "  (delayed)" : ""));
		JFreeChart chart = chartPanel.getChart();
		if (!settings.isLegendShown() || !getConfig().isLegendEnabled()) {
			chart.removeLegend();
		} else if (chart.getLegend() == null) {
			chart.addLegend(new org.jfree.chart.title.LegendTitle(plot));
		}
		priceAxis.configure();
		plot.datasetChanged(new org.jfree.data.general.DatasetChangeEvent(this, bars));
	}

	// chart panel

	public StandInChartWindow getChartWindow() {
		return window;
	}

	public Setup getChartSetup() {
		return new Setup() {
			public boolean isDaily() {
				return intervalSeconds >= 86400;
			}
		};
	}

	public TwsChartSettings getChartSettings() {
		return settings;
	}

	public Chart getChart() {
		return this;
	}

	public boolean allowsGlobalConfig() {
		return true;
	}

	public List<Article> getContracts() {
		List<Article> list = new ArrayList<Article>();
		if (contract != null) {
			list.add(contract);
		}
		return list;
	}

	public ColorSetting getColor(Article c, boolean markers) {
		String key = (c == null ? "" : c.getSymbol()) + (markers ? ".markers" : "");
		ColorSetting color = colors.get(key);
		if (color == null) {
			color = new ColorSetting(markers ? Color.ORANGE : new Color(0x33, 0x66, 0x99));
			colors.put(key, color);
		}
		return color;
	}

	/** The indicators the chart may draw: the installed ones. */
	public List<Indicator> getIndicators() {
		return StandInIndicators.installed();
	}

	public boolean isIndicatorShown(Indicator indicator) {
		return indicators.isShown(indicator);
	}

	public void setIndicatorShown(Indicator indicator, boolean shown) {
		indicators.setShown(indicator, shown, this);
	}

	public IndexDataProcessor getDataLoader() {
		return loader;
	}

	public void onParameterChanged() {
		if (needsRestart()) {
			setNeedsRestart(false);
			load();
		} else if (contract != null) {
			showVolume();
			redraw();
		}
		window.refreshPanels();
	}

	public void refreshSettings() {
		window.refreshPanels();
	}

	public void onConfigure() {
		AppContext.getInstance().getConfigureManager().open("Charts", feature.configure.plugins.generic.ConfigPages.CHARTS, window);
	}

	public void setContract(Article article) {
		TwsGraphSettings graph = new TwsGraphSettings(article.getSymbol(), jclient.record.MarketDataUnit.VOLUME);
		graph.setContract(article);
		settings.setMainGraph(graph);
	}

	// the chart, as its axes see it

	public boolean isHistorical() {
		return false;
	}

	public boolean isRealtime() {
		return true;
	}

	public boolean isAutoRangeExtended() {
		return false;
	}

	public boolean isTradeLineEnabled() {
		return true;
	}

	public View getView() {
		return new View() {
			public void refresh() {
				redraw();
			}

			public LastTrade getLastTrade() {
				return lastTrade;
			}
		};
	}

	public DataModel getDataModel() {
		return new DataModel() {
			public void addListener(AxisListener listener) {
				axisListeners.add(listener);
			}

			public void removeListener(AxisListener listener) {
				axisListeners.remove(listener);
			}

			public PriceData getPriceData() {
				return new PriceData() {
					public Range getBaseRange() {
						return bars.isEmpty() ? null : new Range(0, bars.getLowValue(0, 0));
					}

					public Range getRangeAt(long time) {
						for (int i = bars.getItemCount(0) - 1; i >= 0; i--) {
							if (bars.getBar(i).getTimeMillis() <= time) {
								return new Range(bars.getLowValue(0, i), bars.getHighValue(0, i));
							}
						}
						return new Range(0, 0);
					}
				};
			}

			public boolean isStreaming() {
				return contract != null;
			}

			public boolean isPaused() {
				return false;
			}

			public MarketTick getLastTick() {
				return lastTick;
			}

			public DataSettings getSettings() {
				return new DataSettings() {
					public boolean isPriceLabelEnabled() {
						return true;
					}
				};
			}
		};
	}

	public SpreadOverlay getSpreadOverlay() {
		return new SpreadOverlay() {
			public boolean isActive() {
				return false;
			}

			public boolean isVisible() {
				return false;
			}

			public double getHeight() {
				return 0;
			}

			public void setReservedSpace(double space) {
			}

			public feature.spreadscanner.SpreadInfo getSpreadInfo() {
				return null;
			}
		};
	}

	/** The last bar's low and high, so the view keeps a margin around it. */
	public RangeProvider getRangeProvider() {
		return new RangeProvider() {
			public double[] getPaddingValues(int axisIndex, View view) {
				int last = bars.getItemCount(0) - 1;
				return last < 0 ? new double[0] : new double[] { bars.getLowValue(0, last), bars.getHighValue(0, last) };
			}
		};
	}

	public Component getMarkerPanel() {
		return chartPanel;
	}

	public MarkerSettings getMarkerSettings() {
		return this;
	}

	public boolean isPriceMarkerShown() {
		return priceMarkers;
	}

	public boolean isQuoteMarkerShown() {
		return quoteMarkers;
	}

	public void setPriceMarkerShown(boolean shown) {
		priceMarkers = shown;
	}

	public void setQuoteMarkerShown(boolean shown) {
		quoteMarkers = shown;
	}

	/** The primary ticks: the previous close, in the markers' colour; there are no secondary ones. */
	public TickSources getTickSources() {
		return new TickSources() {
			public TickSource getPrimary() {
				return new TickSource() {
					public void collectTicks(List<com.ib.chart.charting.axis.ColoredTick> ticks, NumberAxis axis,
							RectangleEdge edge, Style style, Palette palette) {
						double close = contract == null ? Double.MAX_VALUE : contract.getMarketRecord().getClose();
						if (priceMarkers && jutils.Utils.isValid(close)) {
							ticks.add(new com.ib.chart.charting.axis.ColoredTick(close, axis.getTickUnit().valueToString(close),
									TextAnchor.CENTER_LEFT, TextAnchor.CENTER_LEFT, 0, getColor(contract, true).getColor()));
						}
					}
				};
			}

			public TickSource getSecondary() {
				return new TickSource() {
					public void collectTicks(List<com.ib.chart.charting.axis.ColoredTick> ticks, NumberAxis axis,
							RectangleEdge edge, Style style, Palette palette) {
					}
				};
			}
		};
	}

	public Style getStyle() {
		return new Style() {
			public String getTradeColorKey() {
				return ".markers";
			}
		};
	}

	public Palette getPalette() {
		return new Palette() {
			public Color colorFor(String key) {
				return getColor(contract, ".markers".equals(key)).getColor();
			}
		};
	}

	public double valueToPrice(double value) {
		return value;
	}

	// the model of the chart, as its popups and trading panel see it

	public ChartWindowConfig getConfig() {
		return window.chartWinConfig();
	}

	public ChartListener getChartListener() {
		return this;
	}

	public SelectionProvider getSelectionProvider() {
		return selection;
	}

	public boolean isCandles() {
		return true;
	}

	public boolean hasData() {
		return !bars.isEmpty();
	}

	public boolean isPeriodAvailable(Object periodKey) {
		return StandInChartWindow.seconds(String.valueOf(periodKey)) > 0;
	}

	public void setPeriod(Object periodKey, Object setting) {
		settings.setPeriod(String.valueOf(periodKey));
		settings.setBarSize(String.valueOf(setting instanceof solleza.settings.ChartSetting
				? ((solleza.settings.ChartSetting) setting).getValue() : setting));
		setNeedsRestart(true);
	}

	public boolean canAddAlert() {
		return contract != null;
	}

	public ChartModel getChartModel() {
		return this;
	}

	public void update() {
		onParameterChanged();
	}

	public void onShowButtonPanel() {
		window.refreshPanels();
	}

	// the configuration of the tooltips

	public boolean isDateOnly() {
		return intervalSeconds >= 86400;
	}

	public boolean isVolumeIncluded() {
		return true;
	}

	public boolean isAverageIncluded() {
		return false;
	}

	public int getIntervalSeconds() {
		return intervalSeconds;
	}

	public ModelSettings getModelSettings(String contractDescriptor) {
		return new ModelSettings() {
			public TwsGraphSettings getGraphSettings() {
				return settings.getMainGraph();
			}
		};
	}

	public SessionFormatter getSessionFormatter() {
		return new SessionFormatter() {
			public String format(long sourceMillis, long endMillis) {
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				return f.format(new Date(sourceMillis)) + " - " + f.format(new Date(endMillis));
			}
		};
	}

	public boolean isTooltipEnabled() {
		return true;
	}

	public boolean isLabelEnabled() {
		return false;
	}

	// the context of the trading panel

	public TraderConfig getTraderSettings() {
		return window.getTraderConfig();
	}

	public TwsChartSettings getTradingSettings() {
		return settings;
	}

	public EmbedOrderState getOrderPanel() {
		return window.getOrderState();
	}

	public ActivityViewFactory getActivityViewFactory() {
		return orderViews;
	}

	public Object getViewSettings() {
		return null;
	}

	public boolean isTradingPanelShown() {
		return settings.isButtonPanelShown();
	}

	/**
	 * A request of the server's history (6040=207: the contract's id in 6008, the bar length in
	 * seconds in 6061, the number of bars in 6062, trades in 6063) under an id of its own (6556).
	 * The answer's bars (each from its time in 60, with open 1025, high 332, low 333, close 31 and
	 * volume 387), or its error (58), are handed to answered on the event thread.
	 */
	abstract static class BarRequest extends jfix.OutgoingMessage implements jfix.Handler {
		private static final java.util.concurrent.atomic.AtomicInteger IDS = new java.util.concurrent.atomic.AtomicInteger();
		private final String id = "chart" + IDS.incrementAndGet();
		private final Article contract;
		private final int seconds;
		private final int count;

		BarRequest(Article contract, int seconds, int count) {
			this.contract = contract;
			this.seconds = seconds;
			this.count = count;
		}

		abstract void answered(List<ChartBar> bars, String error);

		void send() {
			AppContext.getInstance().getConnection().expect(id, this);
			if (!AppContext.getInstance().send(this)) {
				answered(null, Language.get("Not_connected"));
			}
		}

		@Override
		public void encode(StringBuffer sb) {
			appendField(sb, 6040, Integer.valueOf(207));
			appendField(sb, 6556, id);
			appendField(sb, 6008, Integer.valueOf(contract.getConid()));
			appendField(sb, 6061, Integer.valueOf(seconds));
			appendField(sb, 6062, Integer.valueOf(count));
			appendField(sb, 6063, "TRADES");
		}

		public void handle(jfix.Message message) {
			final List<ChartBar> bars = new ArrayList<ChartBar>();
			String error = null;
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
			double[] v = new double[5];
			long start = -1;
			for (jfix.MessageReader reader = new jfix.MessageReader(message.getBody()); reader.hasNext();) {
				jfix.FixField field = reader.next();
				switch (field.getTag()) {
				case 58:
					error = field.getValue();
					break;
				case 60:
					if (start >= 0) {
						bars.add(StandInChartWindow.bar(start, start + seconds * 1000L, v[0], v[1], v[2], v[3], v[4]));
					}
					try {
						start = format.parse(field.getValue()).getTime();
					} catch (java.text.ParseException e) {
						start = -1;
					}
					break;
				case 1025:
					v[0] = Double.parseDouble(field.getValue());
					break;
				case 332:
					v[1] = Double.parseDouble(field.getValue());
					break;
				case 333:
					v[2] = Double.parseDouble(field.getValue());
					break;
				case 31:
					v[3] = Double.parseDouble(field.getValue());
					break;
				case 387:
					v[4] = Double.parseDouble(field.getValue());
					break;
				default:
					break;
				}
			}
			if (start >= 0) {
				bars.add(StandInChartWindow.bar(start, start + seconds * 1000L, v[0], v[1], v[2], v[3], v[4]));
			}
			final String reason = bars.isEmpty() && error == null ? Language.get("No_bars") : error;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					answered(reason == null ? bars : null, reason);
				}
			});
		}
	}

	/** The bars of the chart, oldest first, as the candles, the volume and the tooltips read them. */
	private final class Bars extends AbstractXYDataset implements OHLCDataset, BridgeDataset, BarSeries {
		private static final long serialVersionUID = 1L;
		private List<ChartBar> list = new ArrayList<ChartBar>();

		void set(List<ChartBar> answer) {
			list = answer;
		}

		boolean isEmpty() {
			return list.isEmpty();
		}

		ChartBar getBar0(int item) {
			return list.get(item);
		}

		void updateLast(double price) {
			ChartBar last = list.get(list.size() - 1);
			list.set(list.size() - 1, StandInChartWindow.bar(last.getTimeMillis(), last.getEndTime(), last.getOpen(),
					Math.max(last.getHigh(), price), Math.min(last.getLow(), price), price, last.getVolume()));
		}

		public int getSeriesCount() {
			return 1;
		}

		public Comparable<String> getSeriesKey(int series) {
			return contract == null ? "" : contract.getSymbol();
		}

		public int getItemCount(int series) {
			return list.size();
		}

		public Number getX(int series, int item) {
			return Long.valueOf(list.get(item).getTimeMillis());
		}

		public Number getY(int series, int item) {
			return getClose(series, item);
		}

		public Number getHigh(int series, int item) {
			return Double.valueOf(getHighValue(series, item));
		}

		public double getHighValue(int series, int item) {
			return list.get(item).getHigh();
		}

		public Number getLow(int series, int item) {
			return Double.valueOf(getLowValue(series, item));
		}

		public double getLowValue(int series, int item) {
			return list.get(item).getLow();
		}

		public Number getOpen(int series, int item) {
			return Double.valueOf(getOpenValue(series, item));
		}

		public double getOpenValue(int series, int item) {
			return list.get(item).getOpen();
		}

		public Number getClose(int series, int item) {
			return Double.valueOf(getCloseValue(series, item));
		}

		public double getCloseValue(int series, int item) {
			return list.get(item).getClose();
		}

		public Number getVolume(int series, int item) {
			return Double.valueOf(getVolumeValue(series, item));
		}

		public double getVolumeValue(int series, int item) {
			return list.get(item).getVolume();
		}

		public BarSeries getSeries(int series) {
			return series == 0 ? this : null;
		}

		public String getDescription(int series) {
			return TwsChartSettings.describe(contract).toString();
		}

		public long getBarDuration(int series) {
			return intervalSeconds * 1000L;
		}

		public ChartBar getBar(int item) {
			return list.get(item);
		}

		public String getContractDescriptor() {
			return contract == null ? "" : contract.getSymbol();
		}

		public String getMarketRuleKey() {
			return null;
		}
	}

	/** The volume of the bars, as bars of their width. */
	private final class Volumes extends AbstractXYDataset implements IntervalXYDataset {
		private static final long serialVersionUID = 1L;

		public int getSeriesCount() {
			return 1;
		}

		public Comparable<String> getSeriesKey(int series) {
			return "Volume";
		}

		public int getItemCount(int series) {
			return bars.getItemCount(0);
		}

		public Number getX(int series, int item) {
			return bars.getX(0, item);
		}

		public Number getY(int series, int item) {
			return bars.getVolume(0, item);
		}

		public Number getStartX(int series, int item) {
			return getX(series, item);
		}

		public double getStartXValue(int series, int item) {
			return getXValue(series, item);
		}

		public Number getEndX(int series, int item) {
			return Long.valueOf(bars.getBar0(item).getTimeMillis() + intervalSeconds * 1000L);
		}

		public double getEndXValue(int series, int item) {
			return getEndX(series, item).doubleValue();
		}

		public Number getStartY(int series, int item) {
			return getY(series, item);
		}

		public double getStartYValue(int series, int item) {
			return getYValue(series, item);
		}

		public Number getEndY(int series, int item) {
			return getY(series, item);
		}

		public double getEndYValue(int series, int item) {
			return getYValue(series, item);
		}
	}
}
