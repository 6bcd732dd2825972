package feature.activitymonitor;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;

import talrenex.ColumnInfo;
import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import trader.tab.TabPage;

/**
 * Makes the contents of activity monitor tabs, with the views of the monitor's settings, and
 * keeps the columns of the monitor's trades tables.
 */
public class ActivityMonitorFeature {

	private ExecTableColumnCollection columns;

	private ExecTableColumnMgr columnStore;

	/** The settings of the monitors. */
	public ActivityMonitorConfig config() {
		return AppContext.getInstance().getServices().getSettings().getActivityMonitorConfig();
	}

	/** A content that shows the type; its views are made when it is first shown. */
	public ActivityContent createContent(TabPage page, ActivityMonitorContentType type) {
		return new ActivityContent(ActivityMonitorContent.forContentType(type));
	}

	/** The columns of the trades tables: those of an execution window by default. */
	public synchronized ExecTableColumnMgr getColumnStore() {
		if (columnStore == null) {
			columns = new ExecTableColumnCollection();
			columns.addDefaultColumns(ExecTableColumnCollection.WinType.UNKNOWN, ExecTableColumnCollection.SLB_COLUMNS);
			columnStore = new ExecTableColumnMgr(columns);
		}
		return columnStore;
	}

	/** Puts the stored columns, with their widths, on a trades table's columns. */
	public void applyLayout(TableColumnModel shown) {
		while (shown.getColumnCount() > 0) {
			shown.removeColumn(shown.getColumn(0));
		}
		int index = 0;
		getColumnStore();
		for (ColumnInfo info : columns.getColumns()) {
			TableColumn column = new TableColumn(index++, info.getWidth());
			column.setHeaderValue(info.getTitle());
			shown.addColumn(column);
		}
	}
}
