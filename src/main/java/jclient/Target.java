package jclient;

import java.awt.Container;

/**
 * A window or tab that a tab can be opened in: it knows its name, its parent and its tab group (a
 * feature.tabs.TabGroup, or null when it has none).
 */
public interface Target {
	String getName();

	Container getParent();

	Object getTabGroup();
}
