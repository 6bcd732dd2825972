package feature.spreadbuilder.ui;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Follows the order the spread selection table shows: each change of it is drawn again on the
 * event thread.
 */
class QuoteObserver implements Observer {

    final SpreadSelectionTable owner;

    QuoteObserver(SpreadSelectionTable owner) {
        this.owner = owner;
    }

    @Override
    public void update(Observable source, Object change) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                owner.fireTableDataChanged();
            }
        });
    }
}
