/*
 * Tracks virtual portfolios being closed, keyed by name, with every method holding the registry's
 * monitor. startClosing records a name with no window; activateIfPresent attaches a window and
 * sets the flag, but only for a name already recorded; finishClosing removes and returns the
 * entry.
 */
package app;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import jutils.ChartUtils;

class VirtualPortfolioRegistry {
	private final Map<String, WindowEntry> entries = new HashMap<>();

	private VirtualPortfolioRegistry() {}

	public synchronized boolean activateIfPresent(String pfName, Window window) {
		boolean contains = this.entries.containsKey(pfName);
		if (contains)
			this.entries.put(pfName, new WindowEntry(window, true));
		return contains;
	}

	public synchronized void startClosing(String pfName) {
		if (entries.containsKey(pfName)) {
			// A repeated start is logged and ignored, which keeps any window already attached.
			ChartUtils.log("IA Warn! Redundantly trying to close virtual pf '" + pfName + "'");
			return;
		}

		entries.put(pfName, new WindowEntry(null, false ));
	}

	public synchronized WindowEntry finishClosing(String pfName) {
		if (!entries.containsKey(pfName)) {
			ChartUtils.log("IA Warn! Trying to finish to close a virtual pf which hasn't started closing yet '" + pfName + "'");
			// An unknown name is logged and answered with a fresh entry holding no window, instead
			// of null.
			return new WindowEntry(null, false );
		}

		return entries.remove(pfName);
	}

	VirtualPortfolioRegistry(RegistryAccessTag tag) {
		this();
	}
}
