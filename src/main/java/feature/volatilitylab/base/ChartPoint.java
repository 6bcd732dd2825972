package feature.volatilitylab.base;

/**
 * A point of a volatility lab chart: its value and the limit it is drawn against.
 *
 * @param <V> the value
 * @param <L> the limit
 */
public interface ChartPoint<V, L> {

	V getValue();

	L getLimit();
}
