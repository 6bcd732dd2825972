/*
 * Filters incoming executions for an executions model, adding every execution except those that
 * come from report storage.
 */
package feature.activitymonitor.ui;

import talrenex.ExecReportTableModel;
import talrenex.ExecListener;
import talrenex.ExecFilters;
import talrenex.ExecDetail;

class ReportStorageFilter implements ExecListener {
    final ExecutionsModel owner;
    
    ReportStorageFilter(final ExecutionsModel owner) {
        this.owner = owner;
    }
    
    @Override
    public void onExecution(final ExecDetail execution, final boolean flag) {
        // The boolean flag is not used; only the source of the report decides whether it is added.
        if (!ExecFilters.isFromSource(execution, ExecReportTableModel.ReportSourceEnum.REPORT_STORAGE)) {
            ExecutionsModel.addExecution(this.owner, execution);
        }
    }
}
