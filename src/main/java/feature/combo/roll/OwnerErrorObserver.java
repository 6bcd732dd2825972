/*
 * Responds to each Observable notification by passing the owning RollOrderPanel's refresh task to
 * ChartUtils.execute; the notified error value plays no part in what runs.
 */
package feature.combo.roll;

import java.util.Observable;
import java.util.Observer;

import jutils.ChartUtils;

final class OwnerErrorObserver implements Observer {

    private final RollOrderPanel owner;

    OwnerErrorObserver(RollOrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void update(Observable obserable, Object error) {
        ChartUtils.execute(RollOrderPanel.getRefreshTask(owner));
    }
}
