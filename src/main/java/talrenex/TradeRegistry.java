package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcomb.ComboDef;

import jclient.AppContext;

import jfix.Side;

import jutils.NamedThreadFactory;

import elrelin.SecurityDefinition;

/**
 * Creates and finds the trades of the contracts. NO_EXECUTION stands for a trade looked up
 * without an execution: the trade is then built from the execution registered for its key.
 */
public class TradeRegistry {

	public static final ExecDetail NO_EXECUTION = new ExecDetail(null);

	private final Map<TradeKey, ExecDetail> executions = Collections
			.synchronizedMap(new LinkedHashMap<TradeKey, ExecDetail>());

	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	private final ExecutorService worker = Executors.newSingleThreadExecutor(new NamedThreadFactory("TradeRegistry", true));

	/** Runs the task in the registry's worker, after those submitted before it. */
	public void submit(Runnable task) {
		worker.execute(task);
	}

	/** Records the execution of a trade key, so that later look-ups without one find it. */
	public void register(TradeKey key, ExecDetail execution) {
		ExecDetail previous = executions.put(key, execution);
		boolean isNew = previous == null;
		AppContext.getInstance().getTradeStore().addExecution(this, execution,
				isNew ? null : new Checkpoint(signedSize(previous), previous.getAvgPrice()));
		for (Listener listener : listeners) {
			listener.executionRegistered(execution, isNew);
		}
	}

	/** Told of each execution registered: new, or a repeated report of one known. */
	public interface Listener {
		void executionRegistered(ExecDetail execution, boolean isNew);
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/** The registered executions, in the order they came. */
	public List<ExecDetail> getExecutions() {
		synchronized (executions) {
			return new ArrayList<ExecDetail>(executions.values());
		}
	}

	/** The size of the trade at the checkpoint, or the execution's own size without one. */
	public static double checkpointSize(ExecDetail execution, Checkpoint checkpoint) {
		return checkpoint != null ? checkpoint.getSize() : execution.getSize();
	}

	/** The price of the trade at the checkpoint, or the execution's own price without one. */
	public static double checkpointPrice(ExecDetail execution, Checkpoint checkpoint) {
		return checkpoint != null ? checkpoint.getPrice() : execution.getAvgPrice();
	}

	/** The price text of a report, followed by its currency when asked for. */
	public static String formatPrice(String priceText, String currency, boolean withCurrency) {
		if (!withCurrency || currency == null || currency.length() == 0) {
			return priceText;
		}
		return priceText + ' ' + currency;
	}

	/**
	 * The trade of an execution; with NO_EXECUTION, of the execution registered for the key. Null
	 * when there is none.
	 */
	public Trade createTrade(TradeKey key, ExecDetail execution) {
		ExecDetail exec = execution == NO_EXECUTION || execution == null ? executions.get(key) : execution;
		if (exec == null) {
			return null;
		}
		double size = signedSize(exec);
		return new Trade(key, null, exec.time, size, exec.getAvgPrice(), exec.getCurrency(), exec.getCommission(),
				exec.getRealizedPnl(), exec.time, false);
	}

	/** The size of the execution, negative for a sale. */
	static double signedSize(ExecDetail exec) {
		return Side.isSellSide(exec.getSide()) ? -Math.abs(exec.getSize()) : exec.getSize();
	}

	/** The trade of a reported trade event; null without an event. */
	public Trade createTradeFromEvent(TradeKey key, TradeEvent event) {
		if (event == null) {
			return null;
		}
		return new Trade(key, null, event.getTime(), event.getSize(), event.getPrice(), event.getCurrency(),
				Commission.NONE, Double.MAX_VALUE, event.getTime(), false);
	}

	/** Gives the bound execution the symbol of its received definition. */
	public void handleSecurityDef(SecurityBinding binding, SecurityDefinition security, ComboDef combo) {
		if (binding == null || security == null) {
			return;
		}
		binding.execution.symbol = security.getSymbol();
	}
}
