package portfolio;

import javax.swing.JTable;

import app.AccountPosition;

import feature.combo.position.ComboPosition;

import jclient.Article;
import jclient.TablePanel;

import jcolumn.ContractDescComparator;
import jcolumn.sort.SortEvents;

/**
 * The portfolio panel of the combo positions. It keeps the key of the selected combo position
 * while the positions change, and gives its sort settings to the contract description column.
 */
public class ComboPositionPanel extends TablePanel {

	private volatile Object selection;

	private final SortEvents sortSettings = SortEvents.DEFAULT;

	/**
	 * Whether the portfolio counts the position: one that holds a quantity of a supported type,
	 * and is active when activeOnly is set.
	 */
	public static boolean accepts(AccountPosition position, boolean activeOnly) {
		if (position == null || !position.hasPosition() || (activeOnly && !position.isActive())) {
			return false;
		}
		Article contract = position.getArticle();
		return contract == null || contract.getSecType().isSupported();
	}

	/** Whether the panel shows positions of the contract's type. */
	public static boolean isSupported(Position position) {
		Article contract = position == null ? null : position.getContract();
		return contract != null && contract.getSecType() != null && contract.getSecType().isSupported();
	}

	public static boolean isComboPosition(ComboPosition position) {
		return position != null && position != ComboPosition.none && position.getArticle() != null
				&& position.getArticle().isCombo();
	}

	/** The key of the selected combo position, or null. */
	static Object getSelection(ComboPositionPanel panel) {
		return panel.selection;
	}

	/** Selects the combo position of the key; with scroll, the table shows its selected row. */
	static void select(ComboPositionPanel panel, Object key, boolean scroll) {
		panel.selection = key;
		JTable table = panel.getTable();
		if (scroll && table != null && table.getSelectedRow() >= 0) {
			table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
		}
	}

	/** With clear set, drops the selection before a change is handed on. */
	static void applyClear(ComboPositionPanel panel, boolean clear) {
		if (clear) {
			panel.selection = null;
			JTable table = panel.getTable();
			if (table != null) {
				table.clearSelection();
			}
		}
	}

	/** Shows the positions again as they are now. */
	public void refresh() {
		JTable table = getTable();
		if (table != null) {
			table.revalidate();
			table.repaint();
		}
	}

	public void addSortTo(ContractDescComparator comparator) {
		comparator.setSortSettings(sortSettings);
	}
}
