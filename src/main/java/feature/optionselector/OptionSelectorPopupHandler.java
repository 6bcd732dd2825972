/*
 * Column popup handler attached to the option selector panel's table.
 */
package feature.optionselector;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.popup.ColumnPopupHandler;

import jcolumn.Column;

import pelbetec.selection.Context;

final class OptionSelectorPopupHandler extends ColumnPopupHandler {
	final OptionSelectorPanel owner;
	
	/**
	 * Returning null from both lookups means no body or header column is ever reported under the
	 * mouse.
	 */
	@Override
	protected Column columnAt(MouseEvent e) {
		return null;
	}

	@Override
	protected Column headerColumnAt(MouseEvent e) {
		return null;
	}
	
	/**
	 * The table passed to the base class is the panel's table, reached through
	 * OptionSelectorPanel.getTable.
	 */
	private OptionSelectorPopupHandler(OptionSelectorPanel panel, 
			JMenuItem menuItem, Context context) {
		super(OptionSelectorPanel.getTable(panel),
				menuItem, 
				context);
		owner = panel;
	}
}
