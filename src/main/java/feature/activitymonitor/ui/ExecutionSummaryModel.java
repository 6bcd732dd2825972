package feature.activitymonitor.ui;

import jcolumn.ColumnRegistry;

/**
 * The summary of the trades view of the monitor: the trades of the accounts it shows, in the
 * columns of the registry's trades summary.
 */
class ExecutionSummaryModel extends SummaryModel {

    final TradesSummaryActivityView view;

    ExecutionSummaryModel(TradesSummaryActivityView view, ActivityFilter filter, ColumnRegistry columns) {
        super(columns.getDefaultSet(), filter);
        this.view = view;
    }
}
