package jclient;

import jclient.record.FieldInfo;
import jclient.record.RecordListener;

/**
 * Listens to one market record from the moment it is made: each update of the record is a tick,
 * with the record's mark price.
 */
public abstract class MarketRecordListener implements RecordListener {

	private final MarketRecord record;

	protected MarketRecordListener(MarketRecord record) {
		this.record = record;
		record.addListener(this);
	}

	public MarketRecord getRecord() {
		return record;
	}

	public abstract void onTick(double value, FieldInfo field);

	@Override
	public void onRecordUpdate(RecordIds ids) {
		onTick(record.getMarkPrice(), FieldInfo.RECORD);
	}
}
