package feature.activitymonitor.ui;

import jutils.PropertyObserver;

/**
 * A value of the account summary changed: the portfolio view is shown again.
 */
class SelectionObserver implements PropertyObserver<SummaryEntry> {
    final PortfolioActivityView view;

    SelectionObserver(PortfolioActivityView view) {
        this.view = view;
    }

    @Override
    public void onChanged(SummaryEntry source) {
        view.scheduleRefresh();
    }
}
