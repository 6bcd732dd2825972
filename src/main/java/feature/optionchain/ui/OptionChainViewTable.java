package feature.optionchain.ui;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jclient.TableRow;

import trader.option.gui.OptionChainTable;

/**
 * The option chain table of a chain window: it keeps a space above each row, a theme, and gives
 * the rows selected in it.
 */
public abstract class OptionChainViewTable extends OptionChainTable {

	private static final long serialVersionUID = 1L;

	private int m_rowInset;

	private String m_themeKey;

	protected OptionChainViewTable(TableModel model) {
		super(model);
	}

	protected OptionChainViewTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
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
