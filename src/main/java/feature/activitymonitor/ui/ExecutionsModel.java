package feature.activitymonitor.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import talrenex.ExecDetail;
import talrenex.ExecListener;

import jutils.ResultListener;

/**
 * The ids of the executions that came to the trades summary while it was open, other than those
 * read from the report storage; each change tells the summary to update.
 */
class ExecutionsModel {

    private final List<Long> execIds = new CopyOnWriteArrayList<Long>();
    private final SummaryModel owner;

    /** Takes the live executions. */
    final ExecListener filter = new ReportStorageFilter(this);

    /** Drops the executions of the ids given. */
    final ResultListener<List<Long>> removedIds = new RemovedIdsListener(this);

    ExecutionsModel(SummaryModel owner) {
        this.owner = owner;
    }

    static List<Long> getExecIds(ExecutionsModel model) {
        return model.execIds;
    }

    static void addExecution(ExecutionsModel model, ExecDetail execution) {
        Long id = Long.valueOf(execution.getId());
        if (!model.execIds.contains(id)) {
            model.execIds.add(id);
        }
        fireUpdate(model);
    }

    static void fireUpdate(ExecutionsModel model) {
        SummaryModel.getUpdater(model.owner).update();
    }
}
