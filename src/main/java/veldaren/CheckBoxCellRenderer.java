/*
 * Renders each list entry as a check box whose tick mirrors list selection. Colors are faded while
 * the owner is inactive, and a distinct border appears when marking finds a mismatch with the
 * current value. One renderer instance is reconfigured for every cell it paints.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jutils.ChartUtils;
import obtator.jutils.ColorUtils;

class CheckBoxCellRenderer extends JCheckBox implements ListCellRenderer {

CheckBoxCellRenderer(CheckBoxOwner owner) {
		this.owner = owner;
	}

	final CheckBoxOwner owner;

	@Override
	public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {

			if (CheckBoxOwner.isActive(this.owner))
			{
				if (isSelected) {
					setForeground(list.getSelectionForeground());
					setBackground(list.getSelectionBackground());
				}
				else {
					setForeground(list.getForeground());
					setBackground(list.getBackground());
				}
			} else {
				setForeground(ColorUtils.fade(list.getForeground()));
				setBackground(ColorUtils.fade(list.getBackground()));
			}

				// A cell gets markedBorder only when marking is on and ChartUtils.matches reports
				// no match against currentValue; otherwise plainBorder resets whatever an earlier
				// cell set.
				if (CheckBoxOwner.isMarking(this.owner) && !ChartUtils.matches(CheckBoxOwner.currentValue, value)) {
					setBorder(CheckBoxOwner.markedBorder);
				}
				else {
					setBorder(CheckBoxOwner.plainBorder);
				}

		// Doubles go through the shared valueFormat; other values show their toString.
		if (value instanceof Double) {
			setText(CheckBoxOwner.valueFormat.format(((Double) value)));
		}
		else {
			setText(value.toString());
		}

		// The tick follows selection of this index in the list, not the value itself.
		setSelected(list.isSelectedIndex(index));

		return this;
	}
}
