package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jutils.ValueSource;

import org.jfree.data.xy.AbstractXYDataset;

/**
 * The chart dataset of a tool's series: update takes the series that the source holds now; each
 * series' points give x (their value) and y (their limit).
 *
 * @param <X> the x value of the points
 * @param <Y> the y value (limit) of the points
 * @param <P> the points
 * @param <S> the series
 */
public class SeriesStore<X extends Number, Y extends Number, P extends ChartPoint<X, Y> & jutils.Measurable<P, ? extends Number>, S extends ItemSeries<X, X, P>>
		extends AbstractXYDataset implements Iterable<S> {

	private final ValueSource<List<S>> m_source;

	private volatile List<S> m_series = Collections.emptyList();

	public SeriesStore(ValueSource<List<S>> source) {
		m_source = source;
	}

	/** Takes the series that the source holds now. */
	public void update() {
		List<S> series = m_source.get();
		m_series = series == null ? Collections.<S> emptyList() : new ArrayList<S>(series);
	}

	public boolean isEmpty() {
		return m_series.isEmpty();
	}

	/** Tells the chart that the data changed. */
	@Override
	public void fireDatasetChanged() {
		super.fireDatasetChanged();
	}

	public S getSeries(int series) {
		return m_series.get(series);
	}

	@Override
	public Iterator<S> iterator() {
		return m_series.iterator();
	}

	@Override
	public int getSeriesCount() {
		return m_series.size();
	}

	@Override
	public Comparable<?> getSeriesKey(int series) {
		return getSeries(series).getKey();
	}

	@Override
	public int getItemCount(int series) {
		return getSeries(series).getCount();
	}

	@Override
	public Number getX(int series, int item) {
		return getSeries(series).getItem(item).getValue();
	}

	@Override
	public Number getY(int series, int item) {
		return getSeries(series).getItem(item).getLimit();
	}
}
