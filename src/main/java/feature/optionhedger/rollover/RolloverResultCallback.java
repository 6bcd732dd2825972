/*
 * Result handler for the async rollover loads that RolloverLoadWorker starts. It ignores the
 * Boolean result and runs the panel's updater each time it is called.
 */
package feature.optionhedger.rollover;

import jalrotor.models.ResultHandler;

class RolloverResultCallback implements ResultHandler<Boolean> {

    final RolloverLoadWorker worker; // initialize in constructor


    RolloverResultCallback(RolloverLoadWorker worker) {
        super();
        this.worker = worker;
    }


    @Override
    public void execute(Boolean result) {
        RolloverPanel.getUpdater(this.worker.panel).update();
    }
}
