package jclient.action.ui2menu;

import jclient.action.UiAction;

/**
 * The Edit menu of the mosaic main window.
 */
public class MosaicEditMenu extends UiAction {

	public MosaicEditMenu() {
		super("Edit");
	}
}
