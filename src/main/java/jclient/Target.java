package jclient;

import java.awt.Container;

/**
 * A window or tab that a tab can be opened in: it knows its parent and its tab group (a
 * feature.tabs.TabGroup, or null when it has none).
 */
public interface Target {
	Container getParent();

	Object getTabGroup();
}
