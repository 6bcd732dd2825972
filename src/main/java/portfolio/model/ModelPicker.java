package portfolio.model;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws a row of the groups table: the group's name, marked when it is picked. */
class ModelPicker extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
		Object text = value;
		if (value instanceof AccountGroup) {
			AccountGroup group = (AccountGroup) value;
			text = (AccountGroup.isSelected(group) ? "\u2713 " : "  ") + group;
		}
		return super.getTableCellRendererComponent(table, text, selected, focused, row, column);
	}
}
