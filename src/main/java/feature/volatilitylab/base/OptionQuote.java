package feature.volatilitylab.base;

import torlerel.TickType;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;

/**
 * A tick subscription that keeps the tick's last value: each update that carries the tick is
 * handed to onQuote.
 */
public abstract class OptionQuote extends TickSubscription {

	private volatile String m_value;

	protected OptionQuote(String name, Article symbol, TickType tickType) {
		super(name, symbol, tickType);
	}

	/** The contract, as the quote calls it. */
	public Article getSymbol() {
		return getContract();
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
	public void onUpdate(RecordIds ids) {
		MarketRecord record = getRecord();
		String value = record == null ? null : record.getTickValue(getTickType());
		if (value != null) {
			m_value = value;
			onQuote(ids);
		}
	}
}
