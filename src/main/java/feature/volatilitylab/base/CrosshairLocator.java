package feature.volatilitylab.base;

import java.awt.Point;
import java.awt.geom.Rectangle2D;

import jutils.ChartUtils;

import org.jfree.chart.plot.XYPlot;

/**
 * Snaps the plot's crosshair to the data point drawn nearest to it: before each drawing pass,
 * each series' point at the crosshair's value is located on screen, and the crosshair moves to
 * the nearest one. A crosshair that is not set stays so.
 *
 * @param <X> the x value of the points
 * @param <Y> the y value of the points
 * @param <P> the points
 * @param <S> the series
 */
public abstract class CrosshairLocator<X extends Number, Y extends Number, P extends ChartPoint<X, Y> & jutils.Measurable<P, ? extends Number>, S extends ItemSeries<X, X, P>>
		implements PlotHelper {

	/** The point where the crosshair is, as a probe to measure the series' points against. */
	protected abstract P crosshairItem(XYPlot plot);

	/** Where the crosshair is drawn. */
	protected abstract Point locateCrosshair(XYPlot plot, Rectangle2D dataArea);

	/** Where the point of the series is drawn. */
	protected abstract Point locateCrosshair(XYPlot plot, Rectangle2D dataArea, S series, P item);

	protected abstract Iterable<S> seriesItems(XYPlot plot);

	@Override
	public void prepare(XYPlot plot, Rectangle2D dataArea) {
		P probe = crosshairItem(plot);
		if (!ChartUtils.isValid(probe.getValue().doubleValue())) {
			return;
		}
		Point crosshair = locateCrosshair(plot, dataArea);
		P nearest = null;
		double best = Double.MAX_VALUE;
		for (S series : seriesItems(plot)) {
			P item = series.getPoint(probe.getValue());
			if (item != null) {
				double d = crosshair.distance(locateCrosshair(plot, dataArea, series, item));
				if (d < best) {
					best = d;
					nearest = item;
				}
			}
		}
		if (nearest != null) {
			plot.setDomainCrosshairValue(nearest.getValue().doubleValue(), false);
			plot.setRangeCrosshairValue(nearest.getLimit().doubleValue(), false);
		}
	}
}
