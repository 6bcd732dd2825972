package feature.desktop;

import trader.common.KeyedChangeListener;

/**
 * A window that other windows can dock into.
 */
public interface DockHostWindow {

	boolean isDockingEnabled();

	/** How docked windows are arranged. */
	DesktopLayout getDockLayout();

	/** The area docked windows fill, or null when they are laid out over the whole window. */
	DockArea getDockArea();

	void addKeyedChangeListener(KeyedChangeListener listener);

	void removeKeyedChangeListener(KeyedChangeListener listener);
}
