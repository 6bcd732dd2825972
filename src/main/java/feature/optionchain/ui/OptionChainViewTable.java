package feature.optionchain.ui;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jclient.TableRow;

import trader.option.gui.OptionChainTable;

/**
 * The option chain table of a chain window: it keeps a space above each row, a theme, gives the
 * rows selected in it, and lets its decorator style the cells it paints.
 */
public abstract class OptionChainViewTable extends OptionChainTable {

	private static final long serialVersionUID = 1L;

	private int m_rowInset;

	private String m_themeKey;

	private CellDecorator m_decorator;

	protected OptionChainViewTable(TableModel model) {
		super(model);
	}

	protected OptionChainViewTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
	}

	/** The decorator styles the cells from now on. */
	public void setDecorator(CellDecorator decorator) {
		m_decorator = decorator;
		decorator.install(this);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component cell = super.prepareRenderer(renderer, row, column);
		if (m_decorator != null && m_decorator.isHighlighting() && cell instanceof JComponent) {
			// The renderer is shared by the cells: what the decorator styled stays with none of them.
			cell.setBackground(isCellSelected(row, column) ? getSelectionBackground() : getBackground());
			((JComponent) cell).setBorder(null);
			m_decorator.styleCell(this, (JComponent) cell, convertRowIndexToModel(row), convertColumnIndexToModel(column));
		}
		return cell;
	}

	/** The data rows of the selected table rows. */
	public abstract TableRow[] getSelectedDataRows();

	/** Space left above the text of each row; the row height grows by it. */
	public void setRowInset(int inset) {
		setRowHeight(getRowHeight() - m_rowInset + inset);
		m_rowInset = inset;
	}

	public void setThemeKey(String themeKey) {
		m_themeKey = themeKey;
		repaint();
	}

	public String getThemeKey() {
		return m_themeKey;
	}

	/** Lays the table out again after its columns changed. */
	public void layoutChanged() {
		if (getTableHeader() != null) {
			getTableHeader().resizeAndRepaint();
		}
		revalidate();
		repaint();
	}

	/** Lets the table go: it stops editing and is removed from its parent. */
	public void destroy() {
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		if (getParent() != null) {
			getParent().remove(this);
		}
	}
}
