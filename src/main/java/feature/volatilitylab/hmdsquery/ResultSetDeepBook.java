package feature.volatilitylab.hmdsquery;

import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;
import jutils.ValueSupplier;
import jutils.pattern.functor.Functor;

import solleza.xml.Event;
import solleza.xml.Events;
import solleza.xml.ResultSet;
import solleza.xml.Tick;

/**
 * The answer to a deep book query: one tick per contract, whose tag is the contract's id and whose
 * price is the value asked for.
 */
public class ResultSetDeepBook extends ResultSet {

	private final Events m_events = new Events();

	public static final ValueSupplier<ResultSetDeepBook> FACTORY = new ValueSupplier<ResultSetDeepBook>() {
		@Override
		public ResultSetDeepBook get() {
			return new ResultSetDeepBook();
		}
	};

	@Override
	public Events getEvents() {
		return m_events;
	}

	/** The values of a deep book, by contract id; a tick with a bad tag or price is left out. */
	public static final Functor<ResultSetDeepBook, List<QueryItem>> ITEMS = new Functor<ResultSetDeepBook, List<QueryItem>>() {
		@Override
		public List<QueryItem> apply(ResultSetDeepBook book) {
			List<QueryItem> items = new ArrayList<QueryItem>();
			for (Event event : book.getEvents()) {
				if (event instanceof Tick) {
					Tick tick = (Tick) event;
					try {
						items.add(new QueryItem(Integer.parseInt(tick.getTag()), Double.parseDouble(tick.getPrice())));
					} catch (RuntimeException e) {
						ChartUtils.logError(e);
					}
				}
			}
			return items;
		}
	};
}
