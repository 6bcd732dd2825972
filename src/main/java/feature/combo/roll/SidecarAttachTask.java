/*
 * Deferred second half of replacing a rollover sidecar. openSidecar closes the existing sidecar
 * and schedules this task 500 later. When the task runs, it calls createSidecar with the registry,
 * frame, instrument, account, quantity and row anchor captured here, so the new sidecar matches
 * the request that caused the replacement.
 */
package feature.combo.roll;

import jalrotor.def.AccountSpec;

import javax.swing.JFrame;

import jclient.Article;

import veldaren.sidecar.SidecarRegistry;
import veldaren.sidecar.SidecarRowAnchor;

final class SidecarAttachTask implements Runnable {

    private final PositionRolloverSidecarFactory factory;
    private final SidecarRegistry sidecarManager;
    private final JFrame frame;
    private final Article underlying;
    private final AccountSpec account;
    private final SidecarRowAnchor config;
    private final int quantity;

    SidecarAttachTask(PositionRolloverSidecarFactory factory, SidecarRegistry sidecarManager, JFrame frame, Article underlying, AccountSpec account, int quantity, SidecarRowAnchor config) {
        this.factory = factory;
        this.sidecarManager = sidecarManager;
        this.frame = frame;
        this.underlying = underlying;
        this.account = account;
        this.quantity = quantity;
        this.config = config;
    }

    @Override
    public void run() {
        factory.createSidecar(sidecarManager, frame, underlying, account, quantity, config);
    }
}
