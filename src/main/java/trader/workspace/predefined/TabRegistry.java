package trader.workspace.predefined;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the tabs of a workspace being built their ids: the tabs of one kind are numbered from 0
 * in the order they are asked for.
 */
public class TabRegistry {

	private final Map<Class<?>, Integer> nextIds = new HashMap<Class<?>, Integer>();

	public int allocateId(Class<?> tabClass) {
		Integer next = nextIds.get(tabClass);
		int id = next == null ? 0 : next.intValue();
		nextIds.put(tabClass, Integer.valueOf(id + 1));
		return id;
	}
}
