package veldaren.wintab.window;

import java.awt.Component;

import feature.group.GroupSelectionEvent;

import veldaren.wintab.FrameProvider;

import trader.action.ChainAction;
import trader.tab.TabPage;

/**
 * A tab that a window factory opens in a window of its own: it opens and sets up that window, and
 * gives the frame its hotkeys work in.
 */
public interface WindowTab extends FrameProvider {

	ChainAction getAction();

	void focus(Component parent);

	void open(boolean fitSize);

	void setupWindow(TabPage window);

	/** A selection was made in the tab's group. */
	void onGroupChanged(GroupSelectionEvent group);

	/** The window is the frame of the tab's hotkeys. */
	@Override
	default Component getFrameComponent() {
		return getWindow();
	}

	TabPage getWindow();
}
