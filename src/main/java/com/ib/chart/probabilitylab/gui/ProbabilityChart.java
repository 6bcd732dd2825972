package com.ib.chart.probabilitylab.gui;

import feature.probabilitylab.calc.CurvePoint;
import feature.probabilitylab.calc.PdfCalc;
import feature.probabilitylab.calc.PointVisitor;
import feature.probabilitylab.calc.StrategyCalc;
import feature.probabilitylab.model.ProbabilityModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import trader.common.tag.ChainTags;

/**
 * The probability lab's chart: the distribution of the underlying's price at expiry that the
 * options imply and the one the user predicts, and the profit and loss at expiry of the position with and without the strategy, over the
 * distribution's prices. Its menu computes the curves again or shows all of them.
 */
public class ProbabilityChart extends JPanel {

	/** When set, the plotter and the value format skip their checks of what is shown. */
	public static boolean skipChecks;

	private ProbabilityModel model;
	private final XYSeries baseSeries = new XYSeries("Implied distribution");
	private final XYSeries ownSeries = new XYSeries("Own distribution");
	private final XYSeries primarySeries = new XYSeries("Position");
	private final XYSeries resultSeries = new XYSeries("Position with strategy");
	/** The prices of the distribution the curves were last computed at. */
	private final List<Double> series = new ArrayList<Double>();
	private final ChartPanel chartPanel;

	private PdfCalc distribution;
	private PdfCalc prediction;
	private StrategyCalc position;
	private StrategyCalc strategy;

	public ProbabilityChart(ProbabilityModel model) {
		super(new BorderLayout());
		this.model = model;
		XYSeriesCollection pnl = new XYSeriesCollection();
		pnl.addSeries(primarySeries);
		pnl.addSeries(resultSeries);
		JFreeChart chart = ChartFactory.createXYLineChart(null, null, null, pnl,
			PlotOrientation.VERTICAL, true, true, false);
		XYPlot plot = chart.getXYPlot();
		NumberAxis valueAxis = (NumberAxis) plot.getRangeAxis();
		valueAxis.setNumberFormatOverride(new ChartModelFormat(this));
		// the distribution has its own axis on the right
		XYSeriesCollection densities = new XYSeriesCollection(baseSeries);
		densities.addSeries(ownSeries);
		plot.setDataset(1, densities);
		plot.setRangeAxis(1, new NumberAxis());
		plot.mapDatasetToRangeAxis(1, 1);
		plot.setRenderer(1, new org.jfree.chart.renderer.xy.XYLineAndShapeRenderer(true, false));
		chartPanel = new ChartPanel(chart);
		JPopupMenu menu = new JPopupMenu();
		menu.add(new ChartCommandAction(this, ChainTags.REFRESH, ChartCommand.REFRESH));
		menu.add(new ChartCommandAction(this, ChainTags.RESET_LABEL, ChartCommand.RESET));
		chartPanel.setPopupMenu(menu);
		add(chartPanel, BorderLayout.CENTER);
	}

	/** Shows the curves of the model: its distributions and the profit and loss of its position and strategy. */
	public void show(ProbabilityModel model) {
		this.model = model;
		distribution = model == null ? null : model.implied();
		prediction = model == null ? null : model.prediction();
		position = model == null ? null : model.position();
		strategy = model == null ? null : model.strategy();
		refresh(this);
	}

	static void runAction(ProbabilityChart chart, ChartCommand command) {
		switch (command) {
		case REFRESH:
			refresh(chart);
			break;
		case RESET:
			reset(chart);
			break;
		}
	}

	static ProbabilityModel modelOf(ProbabilityChart chart) {
		return chart.model;
	}

	static List<Double> seriesOf(ProbabilityChart chart) {
		return chart.series;
	}

	/** Computes the curves again from the distribution and the strategies. */
	static void refresh(final ProbabilityChart chart) {
		chart.series.clear();
		chart.baseSeries.clear();
		chart.primarySeries.clear();
		chart.resultSeries.clear();
		chart.ownSeries.clear();
		if (chart.prediction != null) {
			final PdfCalc own = chart.prediction;
			own.visit(new PointVisitor() {
				@Override
				public void visit(CurvePoint curve) {
					chart.ownSeries.add(curve.getValue(), own.density(curve));
				}
			});
		}
		if (chart.distribution == null) {
			return;
		}
		chart.distribution.visit(new SeriesCollector(chart));
		chart.distribution.visit(new SeriesPlotter(chart, chart.distribution, chart.baseSeries,
			chart.position, chart.primarySeries, chart.strategy, chart.resultSeries));
	}

	/** Shows all of the curves again. */
	static void reset(ProbabilityChart chart) {
		chart.chartPanel.restoreAutoBounds();
	}

	/**
	 * Adds the value at the curve's price to the series. The lower value and the probability
	 * that come with it are not drawn by this chart.
	 */
	static void addPoint(XYSeries series, CurvePoint curve, double value, double lower,
		double probability) {
		series.add(curve.getValue(), value);
	}
}
