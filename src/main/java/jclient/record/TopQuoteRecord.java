package jclient.record;

import jclient.MarketRecord;

/**
 * The top of book of a market record: which of its prices the feed has brought.
 */
public class TopQuoteRecord {

	private final MarketRecord record;

	public TopQuoteRecord(MarketRecord record) {
		this.record = record;
	}

	public boolean hasBid() {
		return record.hasBid();
	}

	public boolean hasAsk() {
		return record.hasAsk();
	}

	public boolean hasLast() {
		return MarketRecord.isValid(record.getLast());
	}

	public boolean hasClose() {
		return record.hasClose();
	}
}
