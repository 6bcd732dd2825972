package talrenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.selector.Selector;

/**
 * The columns of an execution table: the definitions known, and those the table shows now.
 */
public class ExecTableColumnCollection {

	/** The kind of window whose execution columns these are. */
	public enum WinType {
		UNKNOWN, RETURN_RECALL
	}

	/** Column indexes, as the field formatters number them. */
	static final int TIME = 0, ACCOUNT = 1, ACTION = 2, QUANTITY = 3, DESCRIPTION = 4, PRICE = 5, EXCHANGE = 6,
			REFERENCE = 7, NOTE = 8, SYMBOL = 9, THRESHOLD = 10, SECONDARY_PRICE = 11, EXPIRY_STRIKE = 12,
			COMBO_LEG = 13, VALUE = 14, NUMBER = 15;

	/** The flag of the columns that a securities lending window shows by default. */
	public static final int SLB_COLUMNS = 1;

	private static final ColumnDef[] DEFINITIONS = {
		new ColumnDef(TIME, "Time", 70, false, 0, SLB_COLUMNS),
		new ColumnDef(ACCOUNT, "Account", 80, false, 0, SLB_COLUMNS),
		new ColumnDef(ACTION, "Action", 50, false, 0, SLB_COLUMNS),
		new ColumnDef(QUANTITY, "Quantity", 60, false, 0, SLB_COLUMNS),
		new ColumnDef(DESCRIPTION, "Description", 150, false, 0, SLB_COLUMNS),
		new ColumnDef(PRICE, "Price", 70, false, 0, SLB_COLUMNS),
		new ColumnDef(EXCHANGE, "Exchange", 60, false, 0, 0),
		new ColumnDef(REFERENCE, "Reference", 80, false, 0, 0),
		new ColumnDef(NOTE, "Note", 100, true, 0, 0),
		new ColumnDef(SYMBOL, "Symbol", 80, false, 0, 0),
		new ColumnDef(THRESHOLD, "EV Threshold", 70, false, 0, 0),
		new ColumnDef(SECONDARY_PRICE, "Secondary Price", 70, false, 0, 0),
		new ColumnDef(EXPIRY_STRIKE, "Expiry/Strike", 90, false, 0, 0),
		new ColumnDef(COMBO_LEG, "Combo Leg", 50, false, 0, 0),
		new ColumnDef(VALUE, "Value", 80, false, 0, 0),
		new ColumnDef(NUMBER, "Number", 60, false, 0, 0) };

	private final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	private WinType winType = WinType.UNKNOWN;
	private int defaultFlag;
	private Selector selection;

	/**
	 * A collection that shows the given columns in the given order of column indexes; columns the
	 * order leaves out follow in their own order.
	 */
	public static ExecTableColumnCollection create(List<ColumnInfo> shown, int[] order) {
		ExecTableColumnCollection collection = new ExecTableColumnCollection();
		if (order != null) {
			for (int index : order) {
				for (ColumnInfo column : shown) {
					if (column.getIndex() == index && !collection.columns.contains(column)) {
						collection.columns.add(column);
					}
				}
			}
		}
		for (ColumnInfo column : shown) {
			if (!collection.columns.contains(column)) {
				collection.columns.add(column);
			}
		}
		return collection;
	}

	/** Shows the columns that carry the flag (every column for 0), for the given kind of window. */
	public void addDefaultColumns(WinType type, int flag) {
		winType = type;
		defaultFlag = flag;
		for (ColumnDef def : DEFINITIONS) {
			if ((flag == 0 || def.hasFlag(flag)) && indexOf(def.getIndex()) < 0) {
				columns.add(def.toColumnInfo(true));
			}
		}
	}

	/** Takes the selector's choice; false when it is the one already applied. */
	public boolean applySelection(Selector selector) {
		if (selector == null ? selection == null : selector.equals(selection)) {
			return false;
		}
		selection = selector;
		return true;
	}

	/** Shows the default columns of the window type again, in their default order. */
	public void rebuild() {
		columns.clear();
		addDefaultColumns(winType, defaultFlag);
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	/** Tells the listeners that the shown columns changed. */
	public void fireChanged() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
			listener.stateChanged(event);
		}
	}

	/** The shown columns, in order. */
	public List<ColumnInfo> getColumns() {
		return columns;
	}

	/** The shown column with the given index; null when it is not shown. */
	public ColumnInfo getColumn(int index) {
		int i = indexOf(index);
		return i < 0 ? null : columns.get(i);
	}

	private int indexOf(int index) {
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).getIndex() == index) {
				return i;
			}
		}
		return -1;
	}
}
