package talrenex;

/**
 * Hands the executions that come to an executions panel, and shows the one the user chose: it is
 * selected in the panel's table.
 */
public class OrderDispatcher {

	private final ExecPanel panel;
	private ExecDetail shown;

	OrderDispatcher(ExecPanel panel) {
		this.panel = panel;
	}

	/** The execution came. */
	public void handle(ExecDetail execution) {
		panel.onExecution(execution);
	}

	/** Selects the execution in the panel's table; with scroll, scrolls it into view. */
	public void show(ExecDetail execution, boolean scroll) {
		ExecReportTable table = panel.getTable();
		ExecReportTableModel model = panel.getModel();
		for (int i = 0; i < model.getRowCount(); i++) {
			if (model.getRow(i) == execution) {
				int row = table.convertRowIndexToView(i);
				table.getSelectionModel().setSelectionInterval(row, row);
				if (scroll) {
					table.scrollRectToVisible(table.getCellRect(row, 0, true));
				}
				shown = execution;
				return;
			}
		}
	}

	/** Whether the execution of the key is the one shown. */
	public boolean isShowing(TradeKey key) {
		return shown != null && shown.getTradeKey() != null && shown.getTradeKey().equals(key);
	}

	/** Shows no execution. */
	public void hide() {
		shown = null;
		panel.getTable().clearSelection();
	}

	static ExecPanel getPanel(OrderDispatcher dispatcher) {
		return dispatcher.panel;
	}
}
