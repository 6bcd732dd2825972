package torlerel;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordListener;

import obtator.trader.common.Disposable;

/**
 * Builds a market data subscription of a contract: the ticks and the parameters (e.g.
 * "expiry=20240119") it asks the server for, and the listeners of the contract's market record
 * that the answers update. subscribe sends the request through the client's connection; the
 * handle it returns ends the subscription.
 */
public class SubscriptionBuilder {

	private final Article m_contract;

	private final List<String> m_fields = new ArrayList<String>();

	private final List<RecordListener> m_listeners = new ArrayList<RecordListener>();

	public SubscriptionBuilder(Article contract) {
		m_contract = contract;
	}

	public void addTick(TickType tick, RecordListener listener) {
		m_fields.add(String.valueOf(tick.getId()));
		addListener(listener);
	}

	public void addParam(String param, RecordListener listener) {
		m_fields.add(param);
		addListener(listener);
	}

	private void addListener(RecordListener listener) {
		if (!m_listeners.contains(listener)) {
			m_listeners.add(listener);
		}
	}

	/** Whether the subscription asks for any tick. */
	public boolean hasTicks() {
		for (String field : m_fields) {
			if (field.indexOf('=') < 0) {
				return true;
			}
		}
		return false;
	}

	public Disposable subscribe() {
		final MarketRecord record = m_contract.getMarketRecord();
		for (RecordListener listener : m_listeners) {
			record.addListener(listener);
		}
		// The ticks come with the record's market data; the expiries' implied volatilities are
		// asked for once (6040=219), the record keeps them (getExpiryVols).
		final List<String> expiries = new ArrayList<String>();
		for (String field : m_fields) {
			if (field.startsWith("expiry=")) {
				expiries.add(field.substring("expiry=".length()));
			}
		}
		if (!expiries.isEmpty()) {
			AppContext.getInstance().send(new jfix.OutgoingMessage() {
				@Override
				public void encode(StringBuffer sb) {
					appendField(sb, 6040, Integer.valueOf(219));
					appendField(sb, 6008, Integer.valueOf(m_contract.getConid()));
					for (String expiry : expiries) {
						appendField(sb, 6121, expiry);
					}
				}
			});
		}
		return new Disposable() {
			@Override
			public void destroy() {
				for (RecordListener listener : m_listeners) {
					record.removeListener(listener);
				}
			}
		};
	}
}
