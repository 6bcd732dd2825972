package feature.volatilitylab.ivaverage;

import feature.volatilitylab.hmdsquery.QueryCategory;
import feature.volatilitylab.hmdsquery.QueryDefinition;
import feature.volatilitylab.hmdsquery.QueryRequest;
import feature.volatilitylab.hmdsquery.QueryResultKey;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;

import obtator.trader.common.ChainPanelListener;

import solleza.QueryType;

/**
 * The history queries that a past day's implied volatility is computed from; each answer goes to
 * the collector under the day it starts.
 */
public class IvAverageQueries {

	private static final QueryDefinition<QueryResultKey, ResultSetDeepBook> OPTIONS_EXCHANGE = new QueryDefinition<QueryResultKey, ResultSetDeepBook>(
			ResultSetDeepBook.class, QueryCategory.DEEP_BOOK, QueryType.STATIC, ResultSetDeepBook.FACTORY);

	private static final QueryDefinition<QueryRequest, ResultSetDeepBook> TICKS = new QueryDefinition<QueryRequest, ResultSetDeepBook>(
			ResultSetDeepBook.class, QueryCategory.TICKS, QueryType.STATIC, ResultSetDeepBook.FACTORY);

	private static final QueryDefinition<QueryRequest, ResultSetDeepBook> DEEP_BOOK = new QueryDefinition<QueryRequest, ResultSetDeepBook>(
			ResultSetDeepBook.class, QueryCategory.DEEP_BOOK, QueryType.STATIC, ResultSetDeepBook.FACTORY);

	/** The interest rate, percent a year. */
	public ChainPanelListener interestRateQuery(QueryResultKey key, IvAverageCollector collector) {
		return OPTIONS_EXCHANGE.request(key, collector.receiver(IvAverageCollector.RATE));
	}

	/** The dividend yield, percent a year. */
	public ChainPanelListener dividendQuery(QueryResultKey key, IvAverageCollector collector) {
		return OPTIONS_EXCHANGE.request(key, collector.receiver(IvAverageCollector.DIVIDEND));
	}

	/** The underlying's prices of the day; the last is its price. */
	public ChainPanelListener priceHistoryQuery(QueryRequest request, IvAverageCollector collector) {
		return TICKS.request(request, collector.receiver(IvAverageCollector.PRICE));
	}

	/** The option prices of the day, one tick per option keyed by its id. */
	public ChainPanelListener optionPriceQuery(QueryRequest request, IvAverageCollector collector) {
		return DEEP_BOOK.request(request, collector.receiver(IvAverageCollector.OPTIONS));
	}
}
