package jclient;

import java.awt.Container;

import feature.tabs.TabGroup;

/** A window or tab that a tab can be opened in: it knows its parent and its tab group. */
public interface Target {
	Container getParent();

	TabGroup getTabGroup();
}
