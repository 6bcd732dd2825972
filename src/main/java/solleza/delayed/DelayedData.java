package solleza.delayed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jccp.MarketDataType;

import jclient.Article;
import jclient.MarketRecord;

import obtator.jutils.DelayedTaskThread;

/**
 * The top-of-book records of the contracts whose market data comes delayed. A record attached
 * here is watched: when its access level changes, the records of its contract are listed again and
 * told to update, on the event thread, so that what shows them is drawn anew.
 */
public class DelayedData {

	private static final DelayedData INSTANCE = new DelayedData();

	private final Provider m_provider = new Provider();

	private volatile List<?> m_records = Collections.emptyList();

	public static DelayedData getInstance() {
		return INSTANCE;
	}

	/** Where the records of a contract are found. */
	public Provider getMarketDataProvider() {
		return m_provider;
	}

	/** The record is watched for access level changes. */
	public void attach(MarketRecord record) {
		record.attach(new DelayedAccessListener(this));
	}

	/** The records become the data's, and are refreshed once the list is in place. */
	static void updateList(DelayedData data, List<?> records) {
		data.m_records = records == null ? Collections.emptyList() : new ArrayList<Object>(records);
		DelayedTaskThread.schedule("Delayed data refresh", 0, NOTHING, new DelayedCallback(data));
	}

	/** Tells each record to update. */
	void refresh() {
		for (Object record : m_records) {
			if (record instanceof MarketRecord) {
				((MarketRecord) record).fireUpdate();
			}
		}
	}

	private static final Runnable NOTHING = new Runnable() {
		public void run() {
		}
	};

	/** The market records of contracts, by the kind of market data. */
	public static class Provider {

		/** The contract's record for the top of book; for the frozen top, only when the record keeps frozen data. */
		public List<MarketRecord> listFor(Article article, MarketDataType type) {
			MarketRecord record = article.getMarketRecord();
			if (record == null || (type == MarketDataType.FROZEN_TOP && !record.allowsFrozen())) {
				return Collections.emptyList();
			}
			return Collections.singletonList(record);
		}
	}
}
