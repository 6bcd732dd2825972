package feature.volatilitylab.base;

import com.ib.chart.charting.axis.AxisMarker;
import com.ib.chart.charting.axis.AxisMarkerProvider;
import com.ib.chart.charting.axis.AxisPainter;
import com.ib.chart.charting.axis.LabeledAxis;
import com.ib.chart.charting.axis.MarkerType;
import com.ib.chart.data.LabelRegions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import jutils.ChartUtils;
import jutils.ValueHolder;

import obtator.trader.common.Disposable;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

/**
 * A value axis that labels, beside its ticks, the values of the markers that its provider gives
 * for the cursor: one box per series, in the series' color.
 *
 * @param <Y> the axis' values
 */
public class CursorAxis<Y extends Number> extends NumberAxis implements LabeledAxis, Disposable {

	private final LabelRegions m_labelRegions = new LabelRegions();

	private final ValueHolder<Y> m_cursor;

	private volatile AxisMarkerProvider m_markers;

	/**
	 * @param cursor the cursor value on this axis, cleared when the axis is destroyed
	 */
	public CursorAxis(ValueHolder<Y> cursor, AxisMarkerProvider markers) {
		m_cursor = cursor;
		m_markers = markers;
		setAutoRangeIncludesZero(false);
	}

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge,
			PlotRenderingInfo plotState) {
		AxisState state = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
		AxisMarkerProvider markers = m_markers;
		if (markers != null && markers.isVisible(MarkerType.DATA_AT_CURSOR)) {
			for (AxisMarker marker : markers.getMarkers()) {
				if (ChartUtils.isValid(marker.getY())) {
					Color color = marker.getPaint() instanceof Color ? (Color) marker.getPaint() : markers.getColor(MarkerType.DATA_AT_CURSOR);
					AxisPainter.drawValueMarker(this, g2, cursor, plotArea, dataArea, edge, marker.getY(),
							getTickUnit().valueToString(marker.getY()), color);
				}
			}
		}
		return state;
	}

	@Override
	public Font getAxisFont() {
		return getTickLabelFont();
	}

	@Override
	public boolean hasTickLabels() {
		return isTickLabelsVisible();
	}

	@Override
	public boolean hasTickMarks() {
		return isTickMarksVisible();
	}

	@Override
	public LabelRegions getLabelRegions() {
		return m_labelRegions;
	}

	/** Stops showing markers and clears the cursor. */
	@Override
	public void destroy() {
		m_markers = null;
		m_cursor.clear();
	}
}
