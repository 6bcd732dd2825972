package feature.volatilitylab.ivaverage;

import feature.volatilitylab.hmdsquery.QueryItem;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jalrotor.models.Callback;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.ClientCalendar;

import solleza.xml.Event;
import solleza.xml.ResultSet;
import solleza.xml.Tick;

/**
 * Collects, per past day, what the implied volatility of the day's options is computed from: the
 * interest rate and dividend yield (percent a year), the adjustments, the underlying's price and
 * the option prices. Once a day has all five, the volatility of each option is computed
 * (Black-Scholes-Merton, in percent as the deep book gives today's) and handed to whoever waits
 * for the day. When every expected result has come in, the callback is told.
 */
public class IvAverageCollector {

	static final int RATE = 0;
	static final int DIVIDEND = 1;
	static final int PRICE = 2;
	static final int OPTIONS = 3;
	static final int ADJUSTMENTS = 4;

	private final int m_contractId;

	private final String m_label;

	private final Callback<IvAverageCollector> m_callback;

	private final Map<String, Day> m_days = new HashMap<String, Day>();

	private int m_expected;

	private int m_received;

	public IvAverageCollector(int contractId, String label, Callback<IvAverageCollector> callback) {
		m_contractId = contractId;
		m_label = label;
		m_callback = callback;
	}

	public synchronized void expectResults(int count) {
		m_expected += count;
	}

	/** Stores the adjustments of the day that starts at the time. */
	public synchronized void addAdjustments(long time, List<?> adjustments) {
		day(time).put(ADJUSTMENTS, adjustments);
	}

	/** Counts one expected result as come in. */
	public void markDone(String result) {
		boolean complete;
		synchronized (this) {
			complete = ++m_received == m_expected;
		}
		ChartLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, m_label, "done", result, complete);
		if (complete) {
			m_callback.execute(this);
		}
	}

	/** Hands the day's option volatilities (by contract id) to the consumer, now or once computed. */
	public synchronized void whenReady(ClientCalendar date, Callback<List<QueryItem>> consumer) {
		Day day = day(date.getTimeInMillis());
		if (day.m_result != null) {
			consumer.execute(day.m_result);
		} else {
			day.m_consumers.add(consumer);
		}
	}

	/** The receiver of one kind of query answer; the answer is filed under the day (its time). */
	Callback<ResultSetDeepBook> receiver(final int part, final long time) {
		return new Callback<ResultSetDeepBook>() {
			@Override
			public void execute(ResultSetDeepBook answer) {
				synchronized (IvAverageCollector.this) {
					day(time).put(part, answer);
				}
				markDone(String.valueOf(part));
			}
		};
	}

	private Day day(long time) {
		String key = ClientCalendar.toDateString(new ClientCalendar(new java.util.Date(time)));
		Day day = m_days.get(key);
		if (day == null) {
			day = new Day(key);
			m_days.put(key, day);
		}
		return day;
	}

	@Override
	public String toString() {
		return m_label + " " + m_contractId + " " + m_received + "/" + m_expected;
	}

	/** The first tick value of an answer, or Double.MAX_VALUE. */
	private static double firstValue(Object answer) {
		for (Event event : ((ResultSet) answer).getEvents()) {
			if (event instanceof Tick) {
				return ((Tick) event).getPriceValue();
			}
		}
		return Double.MAX_VALUE;
	}

	/** The last tick value of an answer, or Double.MAX_VALUE. */
	private static double lastValue(Object answer) {
		double value = Double.MAX_VALUE;
		for (Event event : ((ResultSet) answer).getEvents()) {
			if (event instanceof Tick) {
				value = ((Tick) event).getPriceValue();
			}
		}
		return value;
	}

	/** The inputs and the result of one day. */
	private final class Day {

		final String m_date;

		final Object[] m_parts = new Object[5];

		final List<Callback<List<QueryItem>>> m_consumers = new ArrayList<Callback<List<QueryItem>>>();

		List<QueryItem> m_result;

		Day(String date) {
			m_date = date;
		}

		void put(int part, Object value) {
			m_parts[part] = value;
			for (Object p : m_parts) {
				if (p == null) {
					return;
				}
			}
			m_result = compute();
			for (Callback<List<QueryItem>> consumer : m_consumers) {
				consumer.execute(m_result);
			}
			m_consumers.clear();
		}

		private List<QueryItem> compute() {
			double rate = firstValue(m_parts[RATE]) / 100;
			double yield = firstValue(m_parts[DIVIDEND]) / 100;
			double spot = lastValue(m_parts[PRICE]);
			List<QueryItem> result = new ArrayList<QueryItem>();
			if (!ChartUtils.isValid(rate) || !ChartUtils.isValid(yield) || !ChartUtils.isValid(spot) || spot <= 0) {
				ChartUtils.log(m_label + " no rate, dividend or price for " + m_date);
				return result;
			}
			ClientCalendar day = ClientCalendar.parse(m_date);
			for (QueryItem item : ResultSetDeepBook.ITEMS.apply((ResultSetDeepBook) m_parts[OPTIONS])) {
				Article option = AppContext.getInstance().getArticles().find(item.getKey());
				if (option == null) {
					continue;
				}
				double years = ClientCalendar.daysBetween(day, ClientCalendar.fromExpiry(option.getExpiry())) / 365.0;
				double iv = impliedVolatility(option.getRight() == '1', spot, option.getStrike(), years, rate, yield, item.getValue());
				if (ChartUtils.isValid(iv)) {
					result.add(new QueryItem(item.getKey(), 100 * iv));
				}
			}
			return result;
		}
	}

	/**
	 * The volatility (a fraction a year) at which the Black-Scholes-Merton price equals the price,
	 * found by bisection; Double.MAX_VALUE when no volatility up to 500% gives it.
	 */
	static double impliedVolatility(boolean call, double spot, double strike, double years, double rate, double yield, double price) {
		if (years <= 0 || strike <= 0 || price <= 0) {
			return Double.MAX_VALUE;
		}
		double low = 0.0001;
		double high = 5;
		if (price < optionPrice(call, spot, strike, years, rate, yield, low) || price > optionPrice(call, spot, strike, years, rate, yield, high)) {
			return Double.MAX_VALUE;
		}
		for (int i = 0; i < 60; i++) {
			double mid = (low + high) / 2;
			if (optionPrice(call, spot, strike, years, rate, yield, mid) < price) {
				low = mid;
			} else {
				high = mid;
			}
		}
		return (low + high) / 2;
	}

	private static double optionPrice(boolean call, double spot, double strike, double years, double rate, double yield, double vol) {
		double root = vol * Math.sqrt(years);
		double d1 = (Math.log(spot / strike) + (rate - yield + vol * vol / 2) * years) / root;
		double d2 = d1 - root;
		double s = spot * Math.exp(-yield * years);
		double k = strike * Math.exp(-rate * years);
		return call ? s * normal(d1) - k * normal(d2) : k * normal(-d2) - s * normal(-d1);
	}

	/** The standard normal distribution function (Zelen and Severo, error below 1e-7). */
	private static double normal(double x) {
		double t = 1 / (1 + 0.2316419 * Math.abs(x));
		double density = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
		double tail = density * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
		return x >= 0 ? 1 - tail : tail;
	}
}
