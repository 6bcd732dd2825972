/*
 * Deferred step that opens a rollover sidecar beside a portfolio window.
 * PositionRolloverSidecarFactory.openRollover schedules it on a DelayedTimer, and when it runs it
 * passes its captured arguments to openSidecar. The portfolio window is passed twice, once as the
 * sidecar registry and once as the owning frame.
 */
package feature.combo.roll;

import jclient.PortfolioWindow;
import jalrotor.def.AccountSpec;

import jclient.Article;

import veldaren.sidecar.PortfolioRowTarget;

final class PortfolioSidecarTask implements Runnable {

    private final PositionRolloverSidecarFactory factory;
    private final PortfolioWindow portfolioFrame;
    private final Article underlying;
    private final AccountSpec account;
    private final PortfolioRowTarget rowTarget;
    private final int quantity;

    PortfolioSidecarTask(PositionRolloverSidecarFactory factory, PortfolioWindow portfolioFrame, Article underlying, AccountSpec account, int quantity, PortfolioRowTarget rowTarget) {
        this.factory = factory;
        this.portfolioFrame = portfolioFrame;
        this.underlying = underlying;
        this.account = account;
        this.quantity = quantity;
        this.rowTarget = rowTarget;
    }

    @Override
    public void run() {
        factory.openSidecar(portfolioFrame, portfolioFrame, underlying, account, quantity, rowTarget);
    }
}
