/*
 * List cell renderer that draws String items in one shared, centred JLabel using the theme's
 * border and the list's colours and font. Null items go to the default renderer. Other items also
 * go to the default renderer, with a DisplayItem first unwrapped to its value().
 */
package com.ib.nia.omed.model.control;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import com.ib.nia.omed.OmedRegistry;
import com.ib.nia.omed.OmedTheme;
import com.ib.nia.omed.util.DisplayItem;

class LabelListCellRenderer extends DefaultListCellRenderer {

	private final JLabel label = new JLabel();

	public LabelListCellRenderer() {
		OmedTheme theme = OmedRegistry.instance().theme();		
		if (theme != null) {
			label.setBorder(theme.border());
		}		
		label.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The list's background and foreground are used whatever isSelected is, and the same label
		// instance is returned for every String cell.
		if (value instanceof String) {
			label.setText((String)value);
			label.setBackground(list.getBackground());
			label.setForeground(list.getForeground());
			label.setFont(list.getFont());
			return label;
		}
		
		if (value == null) {
			return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		}
		
		// For example, a DisplayItem whose value() is 5 is drawn just as the default renderer
		// draws 5.
		Object displayValue = value;
		if (value instanceof DisplayItem) {
			displayValue = ((DisplayItem)value).value();
		}

		return super.getListCellRendererComponent(list, displayValue, index, isSelected, cellHasFocus);
	}
}
