package talrenex;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import jcolumn.Layout;

/**
 * The summary of the executions of the client's trade registry that the filter accepts. While
 * inactive it keeps what it shows, and reads the executions again when it is active once more.
 */
public class ExecutionSummaryTableModel extends ExecutionSummaryModel {

	private final ExecActivity filter;
	private boolean active = true;
	private boolean stale;

	public ExecutionSummaryTableModel(Layout layout, ExecActivity filter) {
		super(layout);
		this.filter = filter;
	}

	@Override
	public void reload() {
		if (!active) {
			stale = true;
			return;
		}
		stale = false;
		List<ExecDetail> accepted = new ArrayList<ExecDetail>();
		for (ExecDetail exec : AppContext.getInstance().getTradeRegistry().getExecutions()) {
			if (filter == null || filter.isApplicable(exec)) {
				accepted.add(exec);
			}
		}
		setSummaries(summarize(accepted));
	}

	public void setActive(boolean active) {
		this.active = active;
		if (active && stale) {
			reload();
		}
	}

	public boolean isActive() {
		return active;
	}
}
