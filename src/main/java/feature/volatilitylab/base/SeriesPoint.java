package feature.volatilitylab.base;

/**
 * A point of a lab chart's series.
 *
 * @param <X> the point's X
 * @param <Y> the point's Y
 */
public interface SeriesPoint<X extends Number, Y extends Number> {
}
