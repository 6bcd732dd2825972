package jtable.basic;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderers that draw a cell as a combo box, for cells edited by choosing a value.
 */
public final class ComboRenderers {

	/** Draws the cell's value in a closed combo box. */
	public static final TableCellRenderer EDITABLE = new TableCellRenderer() {
		private final JComboBox box = new JComboBox();

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			box.removeAllItems();
			if (value != null) {
				box.addItem(value);
			}
			box.setSelectedItem(value);
			box.setFont(table.getFont());
			return box;
		}
	};

	private ComboRenderers() {
	}
}
