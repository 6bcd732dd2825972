package jcolumn.portfolio;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import jclient.Article;
import jclient.TableRow;

import trader.rebalance.portfolio.RebalanceItem;

/**
 * The cell editor of targets: its editor panel shows the row's target, and the edited target is the
 * editor's value.
 */
class TargetCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	private final TargetEditorPanel panel;

	TargetCellEditor(TargetEditorPanel panel) {
		this.panel = panel;
	}

	/** The target that the panel holds. */
	public Object getCellEditorValue() {
		return TargetEditorPanel.getValue(panel);
	}

	/** The value is the row; its target is edited, with the unit for a share-unit target. */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		Article article = value instanceof TableRow ? ((TableRow) value).getArticle() : null;
		TargetAmount target = value instanceof RebalanceItem ? ((RebalanceItem) value).getTarget() : null;
		panel.setTarget(article, target, target != null && target.getUnit() == TargetValue.TargetUnit.STK);
		panel.setFont(table.getFont());
		return panel;
	}
}
