package feature.activitymonitor.ui;

import jalrotor.def.AccountSpec;

import jutils.Dispatcher;

/**
 * Picks up a changed account and refreshes the view.
 */
class AccountChangeTask implements Runnable {

    AccountChangeTask(PortfolioActivityView view) {
        this.view = view;
    }

    /** Applies the currently selected account if it changed. */
    @Override
    public void run()
    {
        AccountSpec account = ActivityView.mainControl().selectedAccount(); 
        AccountSpec lastAccount = PortfolioActivityView.getAccount(view); 
        if (!ActivityView.skipChecks) {
            // An unchanged account causes no refresh.
            if (Dispatcher.equal( lastAccount, account)) {
                return;
            }
            // Stored before the refresh so the refresh and reload see the new account.
            PortfolioActivityView.setAccount(view, account);
        }
        // The refresh is scheduled, then the panel model is reloaded.
        view.scheduleRefresh();
        PortfolioActivityView.getPanelModel( view).reload();
    }

    final PortfolioActivityView view;
}
