/*
 * When the accounts change, stores the service's current account data on the panel. It then
 * applies the panel's pending request if one is set; otherwise it hands the panel's reload task to
 * ChartUtils.invokeLater.
 */
package feature.optionhedger.rollover;

import jalrotor.AccountsAdapter;
import jalrotor.AccountsEvent;

import jutils.ChartUtils;

class RolloverLoadCallback
    extends AccountsAdapter {

    final RolloverPanel panel; // initialize in constructor


    RolloverLoadCallback(RolloverPanel panel) {
        super();
        this.panel = panel;
    }


    @Override
    public void accountsChanged(AccountsEvent result) {
        RolloverPanel.setAccountData(this.panel, RolloverPanel.getServices().getAccountData());
        if (RolloverPanel.getPendingRequest(this.panel) != null) {
            RolloverPanel.applyRequest(RolloverPanel.getRequestTarget(this.panel), RolloverPanel.getRequestContext(this.panel), RolloverPanel.getPendingRequest(this.panel));
            // Returning here means a pending request replaces the reload; the reload task is not
            // queued in that case.
            return;
        }
        ChartUtils.invokeLater(RolloverPanel.getReloadTask(this.panel));
    }
}
