package com.ib.chart.charting.axis;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

import com.ib.chart.axis.TickUnitNumberFormat;
import com.ib.chart.charting.Chart;
import com.ib.jolt.util.Supplier;

import solleza.data.MarkerPrice;

import jclient.Article;
import jclient.record.KeepAlivePreference;
import jclient.record.PriceListener;
import jclient.RecordIds;
import jclient.record.RecordListener;

import jhmds.data.series.SeriesData;

import belvalio.chart.TwsGraphSettings;

import jutils.Utils;

/**
 * A value axis of a chart that belongs to the graph of one contract. It draws its line, ticks and
 * label itself (drawAxis, which subclasses extend), takes its auto range from the plot's data as
 * the subclass adjusts it, labels the contract's current price, and subscribes to the contract's
 * prices for the markers it shows. Subclasses say what they subscribe to, how tick units follow
 * the prices and how a value becomes a price.
 */
public abstract class ContractValueAxis extends NumberAxis {
	private static final long serialVersionUID = 1L;
	private final int modelIndex;
	private final Chart chart;
	private final SeriesData series;
	private Article article;
	private final LabelRenderer labelRenderer = new LabelRenderer();
	private final Map<PriceListener, RecordListener> subscriptions = new HashMap<PriceListener, RecordListener>();
	private AxisState drawState;

	/**
	 * @param vertical whether the axis runs up the plot (a range axis)
	 * @param modelIndex the index of the axis among the chart's axes; 0 is the main one
	 * @param series the series the axis measures
	 * @param graph the settings of the axis's graph
	 */
	protected ContractValueAxis(boolean vertical, int modelIndex, Article article, String label, Chart chart,
			SeriesData series, TwsGraphSettings graph) {
		super(label);
		this.modelIndex = modelIndex;
		this.article = article;
		this.chart = chart;
		this.series = series;
		setAutoRangeIncludesZero(false);
	}

	public Chart getChart() {
		return chart;
	}

	public Chart.DataModel getModel() {
		return chart.getDataModel();
	}

	public Article getArticle() {
		return article;
	}

	public int getAxisIndex() {
		return modelIndex;
	}

	@Override
	public XYPlot getPlot() {
		return (XYPlot) super.getPlot();
	}

	/** The axis as a scale of values. */
	public ContractValueAxis getValueAxis() {
		return this;
	}

	/** The lower end of the range; as a price when asPrice is set. */
	public double getRangeLowerBound(boolean asPrice) {
		return asPrice ? valueToPrice(getLowerBound()) : getLowerBound();
	}

	/** Lets go of the contract; a subclass lets go of its subscriptions first. */
	public void destroy() {
		article = null;
	}

	/** Follows another contract; a subclass subscribes again around this. */
	public void resubscribe(Article contract) {
		article = contract;
	}

	/** Subscribes to the prices the axis shows. */
	public abstract void subscribe();

	public abstract void desubscribe();

	/** Makes the tick units fit the increment of the price. */
	public abstract void updateTickUnits(double price);

	public abstract double valueToPrice(double value);

	/** The price of the marker in the contract's market record; Double.MAX_VALUE when it has none. */
	public double getMarkerPrice(MarkerPrice price, Article contract) {
		return Article.isNull(contract) ? Double.MAX_VALUE : price.getPrice(contract, KeepAlivePreference.AS_IS);
	}

	/** The marker prices a marker of the type shows, the first valid one winning. */
	protected MarkerType markerPricesFor(MarkerType type) {
		return type;
	}

	/** Whether the chart shows the marker of the type. */
	protected boolean isMarkerEnabled(MarkerType type) {
		Chart.MarkerSettings settings = chart.getMarkerSettings();
		if (type == MarkerType.LAST) {
			return settings.isPriceMarkerShown();
		}
		return type == MarkerType.DATA_AT_CURSOR || settings.isQuoteMarkerShown();
	}

	/** Whether the labels of the markers, the current price among them, are drawn. */
	protected boolean isTickLabelsVisibleForMarkers() {
		return isTickLabelsVisible();
	}

	/** The range of the plot's data on this axis, as the subclass adjusts it. */
	public Range calculateRange() {
		Range range = getPlot() == null ? null : getPlot().getDataRange(this);
		return adjustRange(range == null ? getDefaultAutoRange() : range);
	}

	/** Widens an empty range to the axis's smallest auto range, around its value. */
	protected Range adjustRange(Range range) {
		if (range.getLength() >= getAutoRangeMinimumSize()) {
			return range;
		}
		double half = getAutoRangeMinimumSize() / 2;
		return new Range(range.getCentralValue() - half, range.getCentralValue() + half);
	}

	@Override
	protected void autoAdjustRange() {
		if (isAutoRange() && getPlot() != null) {
			setRange(calculateRange(), false, false);
		}
	}

	/**
	 * The range widened to take in the valid values (Double.MAX_VALUE and NaN are left out); when
	 * margin is above zero, the result is widened further by that percent of its length, half on
	 * each side.
	 */
	protected static Range expandRange(Range range, double margin, double[] values) {
		double lower = range.getLowerBound();
		double upper = range.getUpperBound();
		boolean any = false;
		for (double value : values == null ? new double[0] : values) {
			if (Utils.isValid(value) && !Double.isNaN(value)) {
				lower = Math.min(lower, value);
				upper = Math.max(upper, value);
				any = true;
			}
		}
		if (!any) {
			return range;
		}
		double pad = margin > 0 ? (upper - lower) * margin / 200 : 0;
		return new Range(lower - pad, upper + pad);
	}

	/**
	 * Adds the units of factor times the size and its multiples by ten, up to a billion, each
	 * labelled with the decimals it needs: with size 0.01 and factor 5, the units 0.05, 0.5, 5...
	 */
	protected static void addTickUnit(TickUnits units, double size, int factor) {
		BigDecimal first = BigDecimal.valueOf(size).multiply(BigDecimal.valueOf(factor));
		for (int power = 0; first.signum() > 0 && first.scaleByPowerOfTen(power).doubleValue() <= 1e9; power++) {
			final double step = first.scaleByPowerOfTen(power).doubleValue();
			units.add(new NumberTickUnit(step, new TickUnitNumberFormat(new Supplier<Double>() {
				public Double get() {
					return step;
				}
			})));
		}
	}

	/** The format of the axis's values: the tick labels' own. */
	protected NumberFormat getFormatter() {
		return new TickFormatSupplier(this).get();
	}

	protected TextAnchor horizontalAnchor(RectangleEdge edge) {
		return AxisUtils.textAnchorFor(edge);
	}

	protected TextAnchor verticalAnchor(RectangleEdge edge) {
		return AxisUtils.rotationAnchorFor(edge);
	}

	protected double tickRotation(RectangleEdge edge) {
		return isVerticalTickLabels() ? -Math.PI / 2 : 0.0;
	}

	protected LabelRenderer getLabelRenderer() {
		return labelRenderer;
	}

	/** What sends the contract's price changes to a listener, with the record's listener flags. */
	protected Requester requesterFor(Article contract) {
		return new Requester(contract);
	}

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge,
			PlotRenderingInfo plotState) {
		drawState = new AxisState(cursor);
		if (isVisible()) {
			drawAxis(g2, cursor, dataArea, edge);
		} else {
			drawState.setTicks(refreshTicks(g2, drawState, dataArea, edge));
		}
		return isVisible() ? drawLabel(getLabel(), g2, plotArea, dataArea, edge, drawState) : drawState;
	}

	/** Draws the axis line, the ticks and their labels along the data area. */
	public void drawAxis(Graphics2D g2, double cursor, Rectangle2D bounds, RectangleEdge location) {
		if (isAxisLineVisible()) {
			drawAxisLine(g2, cursor, bounds, location);
		}
		drawState = drawTickMarksAndLabels(g2, cursor, bounds, bounds, location);
	}

	/** The label of the contract's current price, and how labels are drawn over a background. */
	protected final class LabelRenderer {
		/** The current price: the contract's last (else its close), or the series' last value. */
		public double getValue() {
			Article contract = getArticle();
			double price = Article.isNull(contract) ? Double.MAX_VALUE : getMarkerPrice(MarkerPrice.LAST, contract);
			if (!Utils.isValid(price) && !Article.isNull(contract)) {
				price = getMarkerPrice(MarkerPrice.CLOSE, contract);
			}
			if (!Utils.isValid(price) && series != null && series.getItemCount() > 0) {
				price = series.getValue(series.getItemCount() - 1);
			}
			return price;
		}

		/** The current price as the axis formats it; empty when there is none. */
		public String getText() {
			double value = getValue();
			return Utils.isValid(value) ? getFormatter().format(value) : "";
		}

		/** Draws the tick's text on a filled box of the background; ticks outside the range are skipped. */
		public void drawLabel(Graphics2D g2, double cursor, Rectangle2D bounds, RectangleEdge edge, NumberTick tick,
				Color background, Color foreground, Stroke outline) {
			if (!getRange().contains(tick.getValue())) {
				return;
			}
			float[] anchor = calculateAnchorPoint(tick, cursor, bounds, edge);
			Shape box = TextUtilities.calculateRotatedStringBounds(tick.getText(), g2, anchor[0], anchor[1],
					tick.getTextAnchor(), tick.getAngle(), tick.getRotationAnchor());
			g2.setPaint(background);
			g2.fill(box);
			if (outline != null) {
				g2.setStroke(outline);
				g2.setPaint(foreground);
				g2.draw(box);
			}
			g2.setPaint(foreground);
			TextUtilities.drawRotatedString(tick.getText(), g2, anchor[0], anchor[1], tick.getTextAnchor(),
					tick.getAngle(), tick.getRotationAnchor());
		}
	}

	/** Subscribes listeners to the price changes of a contract's market record. */
	protected final class Requester {
		private final Article contract;

		Requester(Article contract) {
			this.contract = contract;
		}

		public void subscribe(final PriceListener listener, int flags) {
			RecordListener adapter = new RecordListener() {
				public void recordsUpdated(RecordIds ids) {
					listener.pricesChanged(contract);
				}
			};
			RecordListener old = subscriptions.put(listener, adapter);
			if (old != null) {
				contract.getMarketRecord().removeListener(old);
			}
			contract.getMarketRecord().addListener(adapter, flags);
		}

		public void unsubscribe(PriceListener listener) {
			RecordListener adapter = subscriptions.remove(listener);
			if (adapter != null) {
				contract.getMarketRecord().removeListener(adapter);
			}
		}
	}
}
