/*
 * Converts each value of a popup list to text with ChartUtils.toDisplayText, then has the default
 * list renderer draw that text, selection and focus as usual.
 */
package veldaren.table;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jutils.ChartUtils;

/**
 * Draws a value of a {@link PopupList} by its display text.
 */
class PopupListCellRenderer extends DefaultListCellRenderer {

	final PopupList<?> popup;

	PopupListCellRenderer(PopupList<?> popup) {
		this.popup = popup;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Only the value is replaced; index, selection and focus pass through unchanged.
		return super.getListCellRendererComponent(list, ChartUtils.toDisplayText(value), index, isSelected, cellHasFocus);
	}
}
