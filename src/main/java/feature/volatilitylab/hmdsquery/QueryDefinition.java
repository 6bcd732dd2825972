package feature.volatilitylab.hmdsquery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.models.Callback;

import jclient.AppContext;

import jutils.ValueSupplier;

import obtator.trader.common.Disposable;

import solleza.QueryType;
import solleza.settings.DefaultPeriods;
import solleza.xml.Event;
import solleza.xml.ResultSet;

/**
 * One kind of historical data query: what it answers with and how the answer is made. request and
 * subscribe send a query to the server through the client's connection, under a new id; the
 * server's answer comes back through deliver, which hands it to the callback waiting under that
 * id. A request is answered once, a subscription until it is destroyed.
 *
 * @param <K> the key that a query is made for
 * @param <R> the answer
 */
public class QueryDefinition<K, R extends ResultSet> {

	private static final AtomicInteger NEXT_ID = new AtomicInteger();

	/** The queries waiting for an answer, by id. */
	private static final Map<String, QueryDefinition<?, ?>.Query> PENDING = new ConcurrentHashMap<String, QueryDefinition<?, ?>.Query>();

	private final Class<R> m_resultClass;

	private final QueryCategory m_category;

	private final QueryType m_type;

	private final ValueSupplier<R> m_factory;

	private final List<Query> m_open = new CopyOnWriteArrayList<Query>();

	public QueryDefinition(Class<R> resultClass, QueryCategory category, QueryType type, ValueSupplier<R> factory) {
		m_resultClass = resultClass;
		m_category = category;
		m_type = type;
		m_factory = factory;
	}

	/** Asks once; destroying the returned handle drops the answer. */
	public Disposable request(K key, Callback<? super R> callback) {
		return send(key, callback, false);
	}

	/** Asks for the answer and its updates until the returned handle is destroyed. */
	public Disposable subscribe(K key, Callback<? super R> callback) {
		return send(key, callback, true);
	}

	/** Drops every query of this definition that is still open. */
	public void dispose() {
		for (Query query : new ArrayList<Query>(m_open)) {
			query.destroy();
		}
	}

	private Query send(K key, Callback<? super R> callback, boolean subscription) {
		Query query = new Query("hmds" + NEXT_ID.incrementAndGet(), key, callback, subscription);
		m_open.add(query);
		PENDING.put(query.m_id, query);
		AppContext.getInstance().getConnection().expect(query.m_id, ANSWER);
		if (!AppContext.getInstance().send(query)) {
			query.destroy();
		}
		return query;
	}

	/**
	 * Hands the server's answer to the query with the id: an answer made by the query's factory,
	 * holding the events, the start time that their offsets count from and its time zone. An answer
	 * for a query that is gone is dropped.
	 *
	 * @return whether a query took the answer
	 */
	public static boolean deliver(String queryId, long startTime, TimeZone zone, List<? extends Event> events) {
		QueryDefinition<?, ?>.Query query = PENDING.get(queryId);
		if (query == null) {
			return false;
		}
		query.answer(startTime, zone, events);
		return true;
	}

	/**
	 * The server's answer to a query (6040=207 under the query's id in 6556): its bars, each
	 * starting at its time (60, yyyyMMdd-HH:mm:ss) with its close (31) and volume (387), become
	 * ticks of that price and size, timed from the first bar; an answer without bars (why in 58)
	 * delivers none. A deep book answers with a contract id (48) and its value (31) for each
	 * option, which become ticks tagged with the id.
	 */
	static final jfix.Handler ANSWER = new jfix.Handler() {
		public void handle(jfix.Message message) {
			String id = null;
			List<Event> ticks = new ArrayList<Event>();
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss");
			long start = 0;
			solleza.xml.Tick tick = null;
			for (jfix.MessageReader reader = new jfix.MessageReader(message.getBody()); reader.hasNext();) {
				jfix.FixField field = reader.next();
				if (field.getTag() == 6556) {
					id = field.getValue();
				} else if (field.getTag() == 60) {
					long time;
					try {
						time = format.parse(field.getValue()).getTime();
					} catch (java.text.ParseException e) {
						continue;
					}
					start = ticks.isEmpty() ? time : start;
					tick = new solleza.xml.Tick();
					tick.setTimeOffset((time - start) / 1000);
					ticks.add(tick);
				} else if (field.getTag() == 48) {
					tick = new solleza.xml.Tick();
					tick.setTag(field.getValue());
					ticks.add(tick);
				} else if (tick != null && field.getTag() == 31) {
					tick.setPrice(field.getValue());
				} else if (tick != null && field.getTag() == 387) {
					tick.setSize(field.getValue());
				}
			}
			if (id != null) {
				deliver(id, start, TimeZone.getDefault(), ticks);
			}
		}
	};

	/**
	 * A query on its way, and the handle that drops it. It goes to the server as a message of type
	 * 6040=207: its id in 6556, the contract's id in 6008 and what it asks for in 6063 (the series
	 * type of a QueryRequest key) and the time its range is aligned to in 60, for a range over one
	 * of the lab's default periods with its bar size in seconds in 6061 and its number of bars in
	 * 6062; a deep book (a QueryResultKey) goes as 6040=240 with its data type in 6063, its
	 * expiries in 541 (separated by ';') and the time of its range in 60.
	 */
	public final class Query extends jfix.OutgoingMessage implements Disposable {

		final String m_id;

		private final K m_key;

		private final Callback<? super R> m_callback;

		private final boolean m_subscription;

		Query(String id, K key, Callback<? super R> callback, boolean subscription) {
			m_id = id;
			m_key = key;
			m_callback = callback;
			m_subscription = subscription;
		}

		void answer(long startTime, TimeZone zone, List<? extends Event> events) {
			R result = m_factory.get();
			result.setQueryId(m_id);
			result.setStartTime(startTime);
			result.setTimeZone(zone);
			result.getEvents().addAll(events);
			if (!m_subscription) {
				forget();
			}
			m_callback.execute(m_resultClass.cast(result));
		}

		private boolean forget() {
			m_open.remove(this);
			return PENDING.remove(m_id) != null;
		}

		/** Its answers, if any come, are dropped from now on. */
		@Override
		public void destroy() {
			forget();
		}

		@Override
		public void encode(StringBuffer sb) {
			QueryResultKey book = m_key instanceof QueryResultKey ? (QueryResultKey) m_key : null;
			QueryRequest request = book != null ? book.getRequest() : m_key instanceof QueryRequest ? (QueryRequest) m_key : null;
			appendField(sb, 6040, Integer.valueOf(book != null ? 240 : 207));
			appendField(sb, 6556, m_id);
			appendField(sb, 6008, request == null || request.getContract() == null ? null : Integer.valueOf(request.getContract().getConid()));
			appendField(sb, 6063, book != null ? book.getDataType() : request == null ? null : request.getDataType());
			if (book != null) {
				StringBuilder expiries = new StringBuilder();
				for (String expiry : book.getExpiries()) {
					expiries.append(expiries.length() == 0 ? "" : ";").append(expiry);
				}
				appendField(sb, 541, expiries.toString());
			}
			if (request != null && request.getRange() != null) {
				appendField(sb, 60, new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss").format(request.getRange().getTime().getTime()));
				DefaultPeriods period = DefaultPeriods.of(request.getRange().getDuration());
				appendField(sb, 6061, period == null ? null : Integer.valueOf(period.getBarSeconds()));
				appendField(sb, 6062, period == null ? null : Integer.valueOf(period.getBars()));
			}
		}

		/** The query line: id, kind of query and answer, the key. */
		@Override
		public String toString() {
			return "HMDS " + m_id + " " + m_category + " " + m_type + (m_subscription ? " SUBSCRIBE " : " ") + m_key;
		}
	}
}
