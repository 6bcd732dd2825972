package torlerel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of generic ticks that subscribes its listeners itself.
 */
public class TickSubscriber extends GenericTicks {

	/** The listeners, by the contract id they subscribed for. */
	private final Map<Integer, List<TickListener>> listeners = new LinkedHashMap<Integer, List<TickListener>>();

	public TickSubscriber(TorleRelType... types) {
		super(types);
	}

	public synchronized void subscribe(int conid, TickListener listener) {
		List<TickListener> list = listeners.get(conid);
		if (list == null) {
			list = new ArrayList<TickListener>();
			listeners.put(conid, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}
}
