package feature.activitymonitor.ui;

import jclient.RecordIds;
import jclient.record.RecordListener;

/**
 * The positions of the portfolio view changed: the view is shown again.
 */
class PortfolioModelListener implements RecordListener {
    final PortfolioActivityView view;

    PortfolioModelListener(PortfolioActivityView view) {
        this.view = view;
    }

    @Override
    public void recordsUpdated(RecordIds ids) {
        view.scheduleRefresh();
    }
}
