package torlerel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A tick type whose value (the margin) is requested on demand rather than streamed.
 */
public class MarginTickType extends TickType {

	/** The callbacks waiting for a margin, by contract id. */
	private final Map<Integer, List<TickCallback>> requests = new LinkedHashMap<Integer, List<TickCallback>>();

	public MarginTickType(int id, String name) {
		super(id, name);
	}

	/** Asks for the margin of the contract; the callback waits for it. */
	public synchronized void request(int conid, TickCallback callback) {
		List<TickCallback> list = requests.get(conid);
		if (list == null) {
			list = new ArrayList<TickCallback>();
			requests.put(conid, list);
		}
		list.add(callback);
	}
}
