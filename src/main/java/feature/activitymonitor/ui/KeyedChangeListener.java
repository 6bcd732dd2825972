package feature.activitymonitor.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Repaints the positions table when its popup changes the property of the key.
 */
class KeyedChangeListener implements PropertyChangeListener {

    private final PortfolioPositionsTable table;
    private final String key;

    KeyedChangeListener(PortfolioPositionsTable table, String key) {
        this.table = table;
        this.key = key;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (key.equals(evt.getPropertyName())) {
            table.repaint();
        }
    }
}
