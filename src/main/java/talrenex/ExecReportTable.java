package talrenex;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * A table of the executions of a report. Its columns follow the column manager; its rows are the
 * executions of the registry that the filter accepts.
 */
public class ExecReportTable extends JTable implements ExecReportModel {

	private static final long serialVersionUID = 1L;

	private final ExecReportTableModel reportModel;

	private final TradeRegistry registry;

	private ExecTable shownIn;

	/** Reads the report again when an execution comes, while the report is subscribed. */
	private final TradeRegistry.Listener follower = new TradeRegistry.Listener() {
		public void executionRegistered(ExecDetail execution, boolean isNew) {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					reload();
				}
			});
		}
	};

	public ExecReportTable(TradeRegistry registry, ExecTableColumnMgr columnMgr, boolean alwaysHistorical,
			ExecActivity filter, ExecReportTableModel.ReportSourceEnum source, int days) {
		reportModel = new ExecReportTableModel(registry, filter, days);
		this.registry = registry;
		setModel(reportModel);
		if (columnMgr != null) {
			columnMgr.attach(this);
			applyColumns(ExecTableColumnMgr.getCollection(columnMgr).getColumns());
		}
		reportModel.refresh();
	}

	public ExecReportTableModel getReportModel() {
		return reportModel;
	}

	public ExecReportTableModel getColumnSet() {
		return reportModel;
	}

	/** The table that shows the report. */
	public void setTable(ExecTable table) {
		shownIn = table;
	}

	/** Puts the report's columns on the table that shows it. */
	public void init() {
		if (shownIn != null) {
			shownIn.updateLayout();
		}
	}

	public void subscribe() {
		registry.addListener(follower);
		jclient.AppContext.getInstance().getReportManager().getActiveReports().add(this);
	}

	public void reload() {
		reportModel.refresh();
	}

	public void destroy() {
		registry.removeListener(follower);
		if (jclient.AppContext.getInstance().getReportManager().getActiveReports().remove(this)) {
			jclient.AppContext.getInstance().getReportManager().getArchivedReports().add(this);
		}
	}

	void applyColumns(List<ColumnInfo> columns) {
		reportModel.setColumns(columns);
		for (int i = 0; i < columns.size() && i < getColumnModel().getColumnCount(); i++) {
			getColumnModel().getColumn(i).setPreferredWidth(columns.get(i).getWidth());
		}
	}

	/** The column under the mouse; null outside the columns. */
	public ColumnInfo getColumnInfo(MouseEvent e) {
		int column = columnAtPoint(e.getPoint());
		return column < 0 ? null : reportModel.getColumnInfo(convertColumnIndexToModel(column));
	}

	public boolean isSelectionEnabled() {
		return getRowSelectionAllowed();
	}

	/** Whether the user may select rows. */
	public boolean isRowSelectable() {
		return true;
	}

	public Color getBackgroundColor() {
		return getBackground();
	}

	public Color getForegroundColor() {
		return getForeground();
	}

	public Color getBorderColor() {
		Color color = UIManager.getColor("Table.gridColor");
		return color != null ? color : getGridColor();
	}
}
