/*
 * Displays an execution summary model's rows in a table and keeps the model so callers can reach
 * it.
 */
package talrenex;

import jclient.CustomTable;

/**
 * The table of an execution summary.
 */
public class ExecutionSummaryTable extends CustomTable {

	private final ExecutionSummaryModel summary;

	public ExecutionSummaryTable(ExecutionSummaryModel model) {
		// The summary's own row model drives the table, so its setSummaries calls refresh this
		// table.
		super(model.getTableModel());
		this.summary = model;
	}

	public ExecutionSummaryModel getSummary() {
		return summary;
	}
}
