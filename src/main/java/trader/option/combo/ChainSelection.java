package trader.option.combo;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

import jclient.Article;

import jfix.Side;

/**
 * The legs that the user has chosen in the spread builder, as a table model: one row a leg.
 * The first leg may be the base leg, on the underlying. Each leg keeps its open/close choice;
 * the table fonts can be set per column.
 */
public class ChainSelection extends AbstractTableModel {
	private final List<LegRow> rows = new ArrayList<LegRow>();
	private final Map<LegRow, String> openClose = new HashMap<LegRow, String>();
	private final Map<Integer, Font> fonts = new HashMap<Integer, Font>();
	private final int columnCount;
	private Article baseArticle;
	private Article comboArticle;
	private boolean editMode = true;
	private boolean modified;

	public ChainSelection(int columnCount) {
		this.columnCount = columnCount;
	}

	/** Whether the legs of the selection can be edited. */
	public static boolean isEditMode(ChainSelection selection) {
		return selection != null && selection.editMode;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnCount;
	}

	/** Each cell holds its leg; the columns show what they take from it. */
	public Object getValueAt(int row, int column) {
		return rows.get(row);
	}

	public void addRow(LegRow row) {
		rows.add(row);
		modified = true;
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public void deleteAllRows() {
		rows.clear();
		openClose.clear();
		modified = true;
		fireTableDataChanged();
	}

	/** Drops the leg at the index, with its open/close choice. */
	public void removeRow(int index) {
		openClose.remove(rows.remove(index));
		fireChanged();
	}

	/** The index of the leg among the legs, from 0. */
	public int legIndex(LegRow row) {
		return rows.indexOf(row);
	}

	/** A leg can be removed while it is not the base leg and another leg stays. */
	public boolean isRemovable(LegRow row) {
		int index = rows.indexOf(row);
		return index >= 0 && rows.size() > 1 && !(hasBaseLeg() && index == 0);
	}

	public Article getBaseArticle() {
		return baseArticle;
	}

	public boolean hasBaseLeg() {
		return !Article.isEmpty(baseArticle);
	}

	/** The article of the whole combination, once it is known. */
	public Article getComboArticle() {
		return comboArticle;
	}

	public String getOpenClose(LegRow row) {
		return openClose.get(row);
	}

	public void setOpenClose(LegRow row, String value) {
		openClose.put(row, value);
		modified = true;
		updateRow(row);
	}

	/** The font of the column; the table font where none is set for it. */
	public Font getFont(int column) {
		Font f = fonts.get(Integer.valueOf(column));
		return f != null ? f : UIManager.getFont("Table.font");
	}

	public void setFont(int column, Font font) {
		fonts.put(Integer.valueOf(column), font);
	}

	/** Shows the leg again; false when it is not one of the legs. */
	public boolean updateRow(LegRow row) {
		int index = rows.indexOf(row);
		if (index < 0) return false;
		fireTableRowsUpdated(index, index);
		return true;
	}

	/** The choices of the leg's fields depend on its article: shows the leg again. */
	public void refreshChoices(LegRow row) {
		updateRow(row);
	}

	public void fireChanged() {
		modified = true;
		fireTableDataChanged();
	}

	/** Every leg has its contract. */
	public boolean isComplete() {
		if (rows.isEmpty()) return false;
		for (LegRow row : rows) {
			if (Article.isEmpty(row.getArticle())) return false;
		}
		return true;
	}

	public boolean isValid() {
		return isComplete();
	}

	public boolean isModified() {
		return modified;
	}

	/** The contract of the first leg; none while there is no leg. */
	public Article getArticle() {
		return rows.isEmpty() ? Article.NONE : rows.get(0).getArticle();
	}

	/** Names the legs, such as "+1 AAPL 150 C / -1 AAPL 160 C". */
	public String getTitle() {
		StringBuilder text = new StringBuilder();
		for (LegRow row : rows) {
			if (text.length() > 0) text.append(" / ");
			text.append(row.getSide() == Side.SELL ? '-' : '+').append(row.getRatio()).append(' ')
				.append(row.getArticle().getDescription());
		}
		return text.toString();
	}

	/** The state of the legs: whether they make a selection that can be acted on. */
	public State getState() {
		return rows.isEmpty() ? State.EMPTY : isComplete() ? State.COMPLETE : State.INCOMPLETE;
	}

	/** The states of a selection of legs. */
	public enum State {
		EMPTY, INCOMPLETE, COMPLETE;

		/** Whether the legs can be acted on: every leg has its contract. */
		public boolean isActive() {
			return this == COMPLETE;
		}
	}

	/** Takes the legs as they are now as the applied selection. */
	public void applyChanges() {
		modified = false;
		fireTableDataChanged();
	}
}
