package feature.volatilitylab.base;

import java.util.List;

import jutils.ValueProvider;
import jutils.ValueSource;
import jutils.ValueSupplier;
import jutils.pattern.functor.Functor;

/**
 * The chart's cursor: the x value of the data point nearest the crosshair, over the series of the
 * stores; the invalid value while the crosshair is not on the data.
 *
 * @param <X> the x value
 * @param <P> the points
 */
public class ChartCursor<X extends Number, P extends ChartPoint<X, ?> & jutils.Measurable<P, ? extends Number>>
		implements ValueSource<X>, ValueProvider<X> {

	private final ValueSupplier<X> m_crosshair;

	private final Functor<X, P> m_probe;

	private final Functor<X, Boolean> m_valid;

	private final X m_invalid;

	private final List<? extends SeriesStore<X, ?, ?, ?>> m_stores;

	/**
	 * @param probe makes the point at an x value that the series' points are measured against
	 * @param valid whether an x value of the crosshair is one
	 */
	public ChartCursor(ValueSupplier<X> crosshair, Functor<X, P> probe, Functor<X, Boolean> valid, X invalid,
			List<? extends SeriesStore<X, ?, ?, ?>> stores) {
		m_crosshair = crosshair;
		m_probe = probe;
		m_valid = valid;
		m_invalid = invalid;
		m_stores = stores;
	}

	@Override
	public X get() {
		X x = m_crosshair.get();
		if (x == null || !m_valid.apply(x)) {
			return m_invalid;
		}
		P probe = m_probe.apply(x);
		X nearest = m_invalid;
		double best = Double.MAX_VALUE;
		for (SeriesStore<X, ?, ?, ?> store : m_stores) {
			for (ItemSeries<X, X, ?> series : store) {
				ChartPoint<X, ?> point = series.getPoint(x);
				if (point != null) {
					double d = Math.abs(point.getValue().doubleValue() - probe.getValue().doubleValue());
					if (d < best) {
						best = d;
						nearest = point.getValue();
					}
				}
			}
		}
		return nearest;
	}
}
