package feature.volatilitylab.base;

import torlerel.TickType;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;

/**
 * A subscription to one tick type of a contract's market data. subscribe asks the server for the
 * tick through the client's connection (the quote is the request; its text names contract and
 * tick) and listens to the contract's market record; each update that carries the tick is handed to
 * onQuote.
 */
public abstract class OptionQuote implements MarketSubscription, RecordListener {

	private final String m_name;

	private final Article m_symbol;

	private final TickType m_tickType;

	private MarketRecord m_record;

	private volatile String m_value;

	protected OptionQuote(String name, Article symbol, TickType tickType) {
		m_name = name;
		m_symbol = symbol;
		m_tickType = tickType;
	}

	public Article getSymbol() {
		return m_symbol;
	}

	/** The tick's last value, as text; null before the first. */
	public String getValue() {
		return m_value;
	}

	/** Whether the tick has had a value. */
	public boolean isResponded() {
		return m_value != null;
	}

	/** An update of the record that carried the tick. */
	public abstract void onQuote(RecordIds event);

	@Override
	public synchronized void subscribe() {
		if (m_record == null) {
			m_record = m_symbol.getMarketRecord();
			m_record.addListener(this);
			AppContext.getInstance().send(this);
		}
	}

	@Override
	public void onRecordsUpdated(RecordIds ids) {
		String value = m_record == null ? null : m_record.getTickValue(m_tickType);
		if (value != null) {
			m_value = value;
			onQuote(ids);
		}
	}

	@Override
	public synchronized void destroy() {
		if (m_record != null) {
			m_record.removeListener(this);
			m_record = null;
			AppContext.getInstance().send("TICK_CANCEL " + m_symbol.getId() + " " + m_tickType.getId());
		}
	}

	/** The request text: the tick type of the contract. */
	@Override
	public String toString() {
		return "TICK " + m_symbol.getId() + " " + m_tickType.getId() + " " + m_name;
	}
}
