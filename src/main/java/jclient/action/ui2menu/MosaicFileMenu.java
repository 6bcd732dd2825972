package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The File menu of the mosaic main window.
 */
public class MosaicFileMenu extends UiAction {

	public MosaicFileMenu() {
		super("File");
		add(MainWindowItems.RESTORE_LAYOUT);
		add(MainWindowItems.RELOAD_SETTINGS);
		addSeparator();
		add(MainWindowItems.EXIT);
	}
}
