package feature.activitymonitor.ui;

import jalrotor.AccountEvent;
import jalrotor.AccountListener;

/**
 * The account of the main window changed: the portfolio view takes it.
 */
class PortfolioAccountListener extends AccountListener {
    final PortfolioActivityView view;

    PortfolioAccountListener(PortfolioActivityView view) {
        this.view = view;
    }

    @Override
    public void onAccountChanged(AccountEvent event) {
        view.onAccountChanged();
    }
}
