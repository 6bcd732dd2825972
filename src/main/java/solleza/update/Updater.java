package solleza.update;

import jclient.Contract;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;

import jutils.ChartUtils;

import solleza.settings.ChartDataSettings;

/**
 * Builds the current bar of a contract from its live market data, while it is started: the price
 * that the chart shows (the last trade, or the midpoint) goes into the bar at each update.
 */
public class Updater implements RecordListener {

	private final MarketRecord m_record;

	private final String m_whatToShow;

	private volatile UpdateState m_state = new UpdateState();

	public Updater(MarketRecord record, String whatToShow) {
		m_record = record;
		m_whatToShow = whatToShow;
	}

	/** What the bars of the contract show: a currency pair has no trades, so its midpoint. */
	public static String configOf(ChartDataSettings state, Contract contract) {
		if (contract != null && contract.getSecType() != null && contract.getSecType().isCash()) {
			return ChartDataSettings.MIDPOINT;
		}
		return state == null ? ChartDataSettings.TRADES : state.getWhatToShow();
	}

	public UpdateState getState() {
		return m_state;
	}

	public void start() {
		m_record.addListener(this);
	}

	public void stop() {
		m_record.removeListener(this);
	}

	/** A new bar starts. */
	public void reset() {
		m_state = new UpdateState();
	}

	@Override
	public void onRecords(RecordIds ids) {
		double price = ChartDataSettings.MIDPOINT.equals(m_whatToShow) ? (m_record.getBid() + m_record.getAsk()) / 2 : m_record.getLast();
		if (ChartDataSettings.MIDPOINT.equals(m_whatToShow) ? m_record.hasBidAsk() : ChartUtils.isValid(m_record.getLast())) {
			m_state.add(price);
		}
	}
}
