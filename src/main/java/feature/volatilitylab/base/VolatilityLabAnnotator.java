/*
 * Draws a spot marker on each volatility series of a JFreeChart XYPlot at the current spot value.
 * updateAnnotations first removes the markers it added last time. Then, for a valid spot, it takes
 * each series' neighbouring points around the spot, interpolates the marker's y and adds one
 * SpotMarkerAnnotation per series, sized from the series' stroke. Because the annotations list
 * records what this class added, clearing removes only those markers and leaves other annotations
 * on the plot in place.
 */
package feature.volatilitylab.base;

import java.awt.BasicStroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

import jutils.ChartUtils;
import jutils.KeyComparable;
import jutils.Neighbors;
import jutils.ValueProvider;
import jutils.pattern.functor.TernaryFunctor;
import jutils.pattern.functor.Functor;

import org.jfree.chart.plot.XYPlot;

public class VolatilityLabAnnotator<X extends Number & Comparable<X>, Y extends Number,
	E extends SeriesPoint<X,Y> & KeyComparable<E, X>, S extends VolatilitySeries<X, Y, E>> {
	private static final double STROKE_SCALE = 2.;
	private final ValueProvider<Map<S, Neighbors<E>>> seriesMap;
	private final Functor<S,BasicStroke> strokeFunctor;
	private final TernaryFunctor<S,E,Rectangle2D,Point2D> pointFunctor;
	private final XYPlot plot;
	private final ValueProvider<Double> spotProvider;
	private final Collection<SpotMarkerAnnotation> annotations = new LinkedList<>();

	public VolatilityLabAnnotator(XYPlot plot, ValueProvider<Map<S,Neighbors<E>>> pointSupplier, TernaryFunctor<S,E,Rectangle2D,Point2D> pointFunctor,
			Functor<S,BasicStroke> strokeFunctor, ValueProvider<Double> spotProvider) {
		this.plot = plot;
		this.seriesMap = pointSupplier;
		this.pointFunctor = pointFunctor;
		this.strokeFunctor = strokeFunctor;
		this.spotProvider = spotProvider;
	}

	public void updateAnnotations(Rectangle2D rect) {
		clearAnnotations();
		// Old markers are already gone at this point, so an invalid spot leaves the plot with no
		// markers from this class.
		double x0 = spotProvider.get().doubleValue();
		if (ChartUtils.isValid(x0)) {
			Map<S,Neighbors<E>> map = seriesMap.get();
			if (map != null) {
				for (Map.Entry<S, Neighbors<E>> entry: map.entrySet()) {
					S series = entry.getKey();
					double y0 = computeAnnotationY(rect, series, entry.getValue(), x0);
					// A series whose interpolated y is not valid gets no marker.
					if (!ChartUtils.isValid(y0)) {
						continue;
					}
					BasicStroke stroke = strokeFunctor.apply(series);
					// For example, a stroke 1.5 wide gives a border of 3.0, and a stroke 0.5 wide
					// is raised to 1 and gives 2.0.
					double borderSize = Math.max(stroke.getLineWidth(), 1.0F) * STROKE_SCALE;
					SpotMarkerAnnotation annotation = new SpotMarkerAnnotation(x0, y0, borderSize,
							series.getColor());
					annotations.add(annotation);
					plot.addAnnotation(annotation);
				}
			}
		}
	}

	// Linear interpolation of the series between its two neighbouring points at x0
	private double computeAnnotationY(Rectangle2D rect, S series, Neighbors<E> item, double x0) {
		// A missing left or right neighbour yields Double.MAX_VALUE in place of a y.
		if (item.left() == null || item.right() == null) {
			return Double.MAX_VALUE;
		} else if (item.left() == item.right()) {
			return pointFunctor.apply(series, item.left(), rect).getY();
		} else {
			Point2D p0 = pointFunctor.apply(series, item.left(), rect);
			Point2D p1 = pointFunctor.apply(series, item.right(), rect);
			// For example, p0 (100, 40) and p1 (110, 20) give k = -2, and x0 = 105 gives 40 + 5 *
			// -2 = 30.
			double k = (p1.getY() - p0.getY()) / (p1.getX() - p0.getX());
			return p0.getY() + (x0 - p0.getX()) * k;
		}
	}

	private void clearAnnotations() {
		for (SpotMarkerAnnotation annotation: annotations) {
			plot.removeAnnotation(annotation);
		}
		annotations.clear();
	}


}
