package feature.volatilitylab.ivaverage;

import feature.volatilitylab.hmdsquery.QueryCategory;
import feature.volatilitylab.hmdsquery.QueryDefinition;
import feature.volatilitylab.hmdsquery.QueryRequest;
import feature.volatilitylab.hmdsquery.QueryResultKey;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import java.util.Calendar;

import obtator.trader.common.Disposable;

import solleza.QueryType;

/**
 * The history queries that a past day's implied volatility is computed from; each answer goes to
 * the collector under the day asked for: the one-day range of the query ends at the next day's
 * start.
 */
public class IvAverageQueries {

	private static final QueryDefinition<QueryResultKey, ResultSetDeepBook> OPTIONS_EXCHANGE = new QueryDefinition<QueryResultKey, ResultSetDeepBook>(
			ResultSetDeepBook.class, QueryCategory.DEEP_BOOK, QueryType.STATIC, ResultSetDeepBook.FACTORY);

	private static final QueryDefinition<QueryRequest, ResultSetDeepBook> TICKS = new QueryDefinition<QueryRequest, ResultSetDeepBook>(
			ResultSetDeepBook.class, QueryCategory.TICKS, QueryType.STATIC, ResultSetDeepBook.FACTORY);

	private static final QueryDefinition<QueryRequest, ResultSetDeepBook> DEEP_BOOK = new QueryDefinition<QueryRequest, ResultSetDeepBook>(
			ResultSetDeepBook.class, QueryCategory.DEEP_BOOK, QueryType.STATIC, ResultSetDeepBook.FACTORY);

	/** The interest rate, percent a year. */
	public Disposable interestRateQuery(QueryResultKey key, IvAverageCollector collector) {
		return OPTIONS_EXCHANGE.request(key, collector.receiver(IvAverageCollector.RATE, day(key.getRequest())));
	}

	/** The dividend yield, percent a year. */
	public Disposable dividendQuery(QueryResultKey key, IvAverageCollector collector) {
		return OPTIONS_EXCHANGE.request(key, collector.receiver(IvAverageCollector.DIVIDEND, day(key.getRequest())));
	}

	/** The underlying's prices of the day; the last is its price. */
	public Disposable priceHistoryQuery(QueryRequest request, IvAverageCollector collector) {
		return TICKS.request(request, collector.receiver(IvAverageCollector.PRICE, day(request)));
	}

	/** The option prices of the day, one tick per option keyed by its id. */
	public Disposable optionPriceQuery(QueryRequest request, IvAverageCollector collector) {
		return DEEP_BOOK.request(request, collector.receiver(IvAverageCollector.OPTIONS, day(request)));
	}

	/** The day of a query for the one day whose range ends at the time (the next day's start). */
	private static long day(QueryRequest request) {
		Calendar day = (Calendar) request.getRange().getTime().clone();
		day.add(Calendar.DAY_OF_MONTH, -1);
		return day.getTimeInMillis();
	}
}
