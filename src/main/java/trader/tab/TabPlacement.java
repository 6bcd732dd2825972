package trader.tab;

import java.util.HashSet;
import java.util.Set;

/**
 * Where a ticket's tab is placed: the group of tabs it joins. The placement knows its tabs and
 * which of them are still loading their content.
 */
public class TabPlacement {
	/** The tabs placed the usual way, each in a window of its own. */
	public static final TabPlacement DEFAULT = new TabPlacement();

	private final Set<Tab> tabs = new HashSet<Tab>();
	private final Set<Tab> loading = new HashSet<Tab>();

	/** Whether the tab was placed here. */
	public synchronized boolean contains(Tab tab) {
		return tabs.contains(tab);
	}

	/** Places the tab here, marking it as loading or loaded. */
	public synchronized void setLoading(Tab tab, boolean isLoading) {
		tabs.add(tab);
		if (isLoading) {
			loading.add(tab);
		} else {
			loading.remove(tab);
		}
	}

	public synchronized boolean isLoading(Tab tab) {
		return loading.contains(tab);
	}
}
