package feature.volatilitylab.base;

import java.awt.Color;

/**
 * A series of a lab chart, drawn in its colour.
 *
 * @param <X> the X of its points
 * @param <Y> the Y of its points
 * @param <E> its points
 */
public interface VolatilitySeries<X extends Number, Y extends Number, E extends SeriesPoint<X, Y>> {

	Color getColor();
}
