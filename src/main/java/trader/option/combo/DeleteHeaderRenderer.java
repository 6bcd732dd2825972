/*
 * Draws the delete column's header as one shared label, with its border set once. The icon and the
 * tooltip are refreshed on each render.
 */
package trader.option.combo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import trader.common.ColorScheme;

/**
 * The header of the delete column: the delete icon, with the column's tooltip.
 */
class DeleteHeaderRenderer implements TableCellRenderer {
	final DeleteColumn column;
	private final JLabel label = new JLabel("", SwingConstants.CENTER);

	DeleteHeaderRenderer(DeleteColumn column) {
		this.column = column;
		label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int col) {
		label.setIcon(ColorScheme.DELETE.getIcon());
		// The column builds the tooltip from the table's selection; it gets null when there is no
		// table.
		label.setToolTipText(column.getTooltip(table == null ? null : (ChainSelection) table.getModel()));
		return label;
	}
}
