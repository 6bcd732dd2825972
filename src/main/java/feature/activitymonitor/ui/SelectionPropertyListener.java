package feature.activitymonitor.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A value of the account summary came or went: the portfolio view is shown again.
 */
class SelectionPropertyListener implements PropertyChangeListener {
    final PortfolioActivityView view;

    SelectionPropertyListener(PortfolioActivityView view) {
        this.view = view;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        view.scheduleRefresh();
    }
}
