package jalrotor.trades;

import java.util.ArrayList;
import java.util.List;

import feature.filestorage.Storage;
import talrenex.ExecDetail;

/**
 * The executions of the accounts as the trade store receives them, kept in arrival order; each one
 * added is passed on to the subscribers.
 */
public class AccountTrades extends Storage {

	private static final AccountTrades INSTANCE = new AccountTrades();

	private final List<ExecDetail> trades = new ArrayList<ExecDetail>();

	public static AccountTrades getInstance() {
		return INSTANCE;
	}

	public void add(ExecDetail trade) {
		synchronized (trades) {
			trades.add(trade);
		}
		notifyObservers(trade);
	}

	/** A copy of the executions received so far. */
	public List<ExecDetail> getTrades() {
		synchronized (trades) {
			return new ArrayList<ExecDetail>(trades);
		}
	}
}
