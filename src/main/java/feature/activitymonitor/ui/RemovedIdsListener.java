/*
 * Handles a result listing removed execution ids by dropping them from the executions model and
 * firing an update.
 */
package feature.activitymonitor.ui;

import java.util.List;

import jutils.ResultListener;

class RemovedIdsListener implements ResultListener<List<Long>> {
    final ExecutionsModel owner;
    
    @Override
    public void onResult(final List<Long> context) {
        // removeAll drops every occurrence of each listed id; ids not present are ignored.
        ExecutionsModel.getExecIds(this.owner).removeAll(context);
        // The update fires after removal so listeners see the reduced set.
        ExecutionsModel.fireUpdate(this.owner);
    }
    
    RemovedIdsListener(final ExecutionsModel owner) {
        this.owner = owner;
    }
}
