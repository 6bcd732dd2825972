package talrenex;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

import feature.font.FontType;

import jclient.AppContext;
import jclient.BaseTableModel;
import jclient.CustomTable;
import jclient.SimpleRow;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.LayoutTableOptions;

import veldaren.ThemedPopupMenu;

import trader.action.ActionItem;

/**
 * A table of the executions of a report: one row an execution, the columns that the column store
 * puts on it. The actions added to it are offered on a right click.
 */
public class ExecTable extends CustomTable {

	private final ExecTableColumnMgr columnStore;
	private final ThemedPopupMenu popup = new ThemedPopupMenu();

	public ExecTable(ExecTableModel model, ExecTableColumnMgr columnStore) {
		super(new Rows(model.getReportModel()));
		this.columnStore = columnStore;
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
	}

	protected static AppContext getApp() {
		return AppContext.getInstance();
	}

	/** The columns of the table, which the column store lays out. */
	public TableColumnModel getColumnLayout() {
		return getColumnModel();
	}

	public ExecTableColumnMgr getColumnStore() {
		return columnStore;
	}

	/** Offers the action on a right click of the table. */
	public void addAction(ActionItem action) {
		popup.add(action);
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger() && popup.getComponentCount() > 0) {
			popup.show(this, e.getX(), e.getY());
		}
	}

	/** The font of the executions; the tables of a monitor use the monitor's. */
	protected FontType tableFontType() {
		return FontType.GLOBAL;
	}

	protected void applyFont(Font f) {
		setFont(f);
	}

	/** Rows as high as the font needs. */
	protected void applyFontMetrics(Font f) {
		setRowHeight(getFontMetrics(f).getHeight() + 2);
	}

	protected void onFontUpdate() {
		applyFont(tableFontType().font());
	}

	/** Puts the store's columns on the table again. */
	public void updateLayout() {
		createDefaultColumnsFromModel();
	}

	/** Reads the report's executions again. */
	public void refresh() {
		((Rows) model).source.refresh();
	}

	/** The executions of the report as the rows of the table, in the report's columns. */
	static final class Rows extends BaseTableModel implements TableModelListener {

		final ExecReportTableModel source;

		Rows(ExecReportTableModel source) {
			super(new Layout("Trades"), LayoutTableOptions.STANDARD, false);
			this.source = source;
			source.addTableModelListener(this);
			tableChanged(new TableModelEvent(source, TableModelEvent.HEADER_ROW));
		}

		@Override
		public void tableChanged(TableModelEvent e) {
			List<Column> columns = getLayout().getColumns();
			if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
				columns.clear();
				for (int i = 0; i < source.getColumnCount(); i++) {
					Column column = new Column(i, 0);
					column.setTitle(source.getColumnName(i));
					columns.add(column);
				}
			}
			getRows().clear();
			for (int i = 0; i < source.getRowCount(); i++) {
				getRows().appendItem(new SimpleRow(source.getRow(i)));
			}
			fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
		}

		@Override
		public Object getValueAt(int row, int column) {
			return source.getValueAt(row, column);
		}
	}
}
