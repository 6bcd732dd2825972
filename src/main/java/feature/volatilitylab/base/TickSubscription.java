package feature.volatilitylab.base;

import torlerel.TickType;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.Subscribable;

/**
 * A subscription to one tick type of a contract's market data. subscribe listens to the
 * contract's market record, which streams the contract's market data from the server while it has
 * listeners, handing each update to onUpdate; desubscribe (and destroy) end it.
 */
public abstract class TickSubscription implements MarketSubscription, Subscribable, RecordListener {

	private final String m_name;

	private final Article m_contract;

	private final TickType m_tickType;

	private MarketRecord m_record;

	protected TickSubscription(String name, Article contract, TickType tickType) {
		m_name = name;
		m_contract = contract;
		m_tickType = tickType;
	}

	public Article getContract() {
		return m_contract;
	}

	public TickType getTickType() {
		return m_tickType;
	}

	/** The contract's market record, while subscribed; null otherwise. */
	public synchronized MarketRecord getRecord() {
		return m_record;
	}

	/** An update of the contract's market record. */
	public abstract void onUpdate(RecordIds ids);

	@Override
	public synchronized void subscribe() {
		if (m_record == null) {
			m_record = m_contract.getMarketRecord();
			m_record.addListener(this);
		}
	}

	@Override
	public synchronized void desubscribe() {
		if (m_record != null) {
			m_record.removeListener(this);
			m_record = null;
		}
	}

	@Override
	public void destroy() {
		desubscribe();
	}

	@Override
	public void onRecordsUpdated(RecordIds ids) {
		onUpdate(ids);
	}

	/** The subscription's name, contract and tick type. */
	@Override
	public String toString() {
		return "TICK " + m_contract.getId() + " " + m_tickType.getId() + " " + m_name;
	}
}
