package jalrotor.trades;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.font.FontType;

import jclient.AppContext;

import talrenex.ExecDetail;
import talrenex.TradeListener;
import talrenex.TradeRegistry;

/**
 * The trades views of the client: their panels, and the listeners that hear of the trades as the
 * client's trade registry takes their executions.
 */
public final class TradeViews {

	private static final List<TradesPanel> panels = new CopyOnWriteArrayList<TradesPanel>();

	private static final Map<TradeListener, TradeRegistry.Listener> listeners = new ConcurrentHashMap<TradeListener, TradeRegistry.Listener>();

	private TradeViews() {
	}

	public static TradesPanel createPanel(FontType fontType) {
		TradesPanel panel = new TradesPanel(fontType);
		panels.add(panel);
		return panel;
	}

	public static void releasePanel(TradesPanel panel) {
		panels.remove(panel);
	}

	/** The listener hears of each execution that the registry takes from now on. */
	public static void addTradeListener(final TradeListener listener) {
		TradeRegistry.Listener forward = new TradeRegistry.Listener() {
			public void executionRegistered(ExecDetail execution, boolean isNew) {
				listener.onExecution(execution, isNew);
			}
		};
		if (listeners.putIfAbsent(listener, forward) == null) {
			AppContext.getInstance().getTradeRegistry().addListener(forward);
		}
	}

	public static void removeTradeListener(Object listener) {
		TradeRegistry.Listener forward = listeners.remove(listener);
		if (forward != null) {
			AppContext.getInstance().getTradeRegistry().removeListener(forward);
		}
	}
}
