/*
 * Deferred step that opens a rollover sidecar for a position row inside a tab. openRollover
 * schedules it after a short delay, and when it runs it calls openSidecar with the tab content as
 * the sidecar registry and the tab's frame as owner, anchored to the captured row.
 */
package feature.combo.roll;

import jalrotor.def.AccountSpec;

import jclient.Article;

import veldaren.sidecar.RowAnchor;

import trader.tab.TabContent;

final class TabSidecarTask implements Runnable {

    private final PositionRolloverSidecarFactory factory;
    private final TabContent tabContent;
    private final Article underlying;
    private final AccountSpec account;
    private final RowAnchor rowTarget;
    private final int quantity;

    TabSidecarTask(PositionRolloverSidecarFactory factory, TabContent tabContent, Article underlying, AccountSpec account, int quantity, RowAnchor rowTarget) {
        this.factory = factory;
        this.tabContent = tabContent;
        this.underlying = underlying;
        this.account = account;
        this.quantity = quantity;
        this.rowTarget = rowTarget;
    }

    @Override
    public void run() {
        factory.openSidecar(tabContent, tabContent.getFrame(), underlying, account, quantity, rowTarget);
    }
}
