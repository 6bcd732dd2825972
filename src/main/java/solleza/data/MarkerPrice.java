package solleza.data;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordListener;
import jclient.record.KeepAlivePreference;

/**
 * The price of a contract's market record that a chart marker or a price subscriber follows: the
 * last trade, the bid/ask midpoint, the close, the live or closing implied volatility, the bid or
 * the ask. A price the record does not have is Double.MAX_VALUE.
 */
public enum MarkerPrice {
	LAST, MID, CLOSE, IMPL_VOL, CLOSE_IMPL_VOL, BID, ASK;

	/** This price in the record. */
	public double getPrice(MarketRecord record) {
		if (record == null) {
			return Double.MAX_VALUE;
		}
		switch (this) {
		case LAST:
			return record.getLast();
		case MID:
			double bid = record.getBid();
			double ask = record.getAsk();
			return bid != Double.MAX_VALUE && ask != Double.MAX_VALUE ? (bid + ask) / 2 : Double.MAX_VALUE;
		case CLOSE:
			return record.getClose();
		case BID:
			return record.getBid();
		case ASK:
			return record.getAsk();
		case IMPL_VOL:
			return record.getTop().getImpliedVol();
		default:
			return record.getCloseVolatility();
		}
	}

	/** This price in the contract's market record. */
	public double getPrice(Article contract, KeepAlivePreference keepAlive) {
		return contract == null ? Double.MAX_VALUE : getPrice(contract.getMarketData().getRecord(keepAlive));
	}

	/** This price of the contract, as it is now. */
	public PriceSnapshot snapshot(Article contract, KeepAlivePreference keepAlive) {
		return new PriceSnapshot(this, getPrice(contract, keepAlive));
	}

	/** The listener is told of the record's updates, which carry this price. */
	public void subscribe(MarketRecord record, RecordListener listener) {
		record.addListener(listener);
	}

	public void desubscribe(MarketRecord record, RecordListener listener) {
		record.removeListener(listener);
	}
}
