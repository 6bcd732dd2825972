package talrenex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import trader.common.tag.ChainTag;

/**
 * The executions of the trade window: the registry's executions in a table, kept up to date by an
 * order runner as they come, and the detail of the execution chosen. Reset shows all the columns
 * again and reads the executions anew.
 */
public class ExecPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final TradesPanel owner;
	private final ExecTableColumnCollection columns = new ExecTableColumnCollection();
	private final ExecTableColumnMgr columnMgr = new ExecTableColumnMgr(columns);
	private final ExecReportTable table;
	private final OrderDispatcher dispatcher;
	private final OrderRunner runner;
	/** The execution chosen in the table, or the last one that came. */
	ExecDetail detail = TradeRegistry.NO_EXECUTION;

	ExecPanel(TradesPanel owner, TradeRegistry registry) {
		super(new BorderLayout());
		this.owner = owner;
		columns.addDefaultColumns(ExecTableColumnCollection.WinType.UNKNOWN, 0);
		table = new ExecReportTable(registry, columnMgr, false, null, ExecReportTableModel.ReportSourceEnum.REPORT_STORAGE, 0);
		dispatcher = new OrderDispatcher(this);
		table.getReportModel().setDispatcher(dispatcher);
		runner = new OrderRunner(dispatcher, registry);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = table.getSelectedRow();
				if (!e.getValueIsAdjusting() && row >= 0) {
					detail = table.getReportModel().getRow(table.convertRowIndexToModel(row));
				}
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(new JButton(new ResetAction(this, new ChainTag("Reset_label"))));
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public ExecReportTableModel getModel() {
		return table.getReportModel();
	}

	OrderRunner getRunner() {
		return runner;
	}

	ExecReportTable getTable() {
		return table;
	}

	/** The execution came: the table reads the executions again and the positions are updated. */
	void onExecution(ExecDetail execution) {
		detail = execution;
		refresh();
		owner.onExecution();
	}

	void refresh() {
		getModel().refresh();
	}

	/** Stops the runner: the panel takes no more executions. */
	void close() {
		new CloseTask(dispatcher).run();
	}

	/** Shows the default columns again and reads the executions anew. */
	static void reset(ExecPanel panel) {
		panel.columns.rebuild();
		panel.columnMgr.updateColumns();
		panel.refresh();
	}
}
