/*
 * When run, it gives the target view the picker's default text as its model, calls Flags.refresh
 * on the picker, then schedules the picker's pendingRefresh.
 */
package feature.volatilitylab.ui;

import jutils.ChartUtils;

class RefreshTask
implements Runnable {
    final ModelView target;
    final VolatilityLabDialog owner;

    RefreshTask(VolatilityLabDialog volatilityLabDialog, ModelView modelView) {
        this.owner = volatilityLabDialog;
        this.target = modelView;
    }

    @Override
    public void run() {
        this.target.setModel(this.owner.picker.getDefaultText());
        Flags.refresh(this.owner.picker);
        ChartUtils.schedule(this.owner.picker.pendingRefresh);
    }
}
