package feature.volatilitylab.volatilitycharttool;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.Subscribable;

import jutils.ChartUtils;

import obtator.trader.common.Disposable;

import solleza.data.MarkerPrice;

/**
 * Feeds a series with the live price of a contract: while subscribed, each update of the
 * contract's market record that carries the price adds it as a point at the time it came.
 */
class LivePriceSubscription implements Subscribable, Disposable, RecordListener {
	private final String owner;
	private final Article contract;
	private final SeriesFormat format;
	private final MarkerPrice price;
	private final ChartSeries series;
	private MarketRecord record;

	LivePriceSubscription(String owner, Article contract, SeriesFormat format, MarkerPrice price, ChartSeries series) {
		this.owner = owner;
		this.contract = contract;
		this.format = format;
		this.price = price;
		this.series = series;
	}

	@Override
	public synchronized void subscribe() {
		if (record == null) {
			record = contract.getMarketRecord();
			price.subscribe(record, this);
		}
	}

	@Override
	public synchronized void desubscribe() {
		if (record != null) {
			price.desubscribe(record, this);
			record = null;
		}
	}

	@Override
	public void destroy() {
		desubscribe();
	}

	@Override
	public void onRecordsUpdated(RecordIds ids) {
		MarketRecord current = record;
		double value = current == null ? Double.MAX_VALUE : price.getPrice(current);
		if (format == SeriesFormat.DEFAULT && ChartUtils.isValid(value)) {
			series.addPoint(new DataPoint(System.currentTimeMillis(), value));
		}
	}

	@Override
	public String toString() {
		return owner + " " + price + " of " + contract;
	}
}
