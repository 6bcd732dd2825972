package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each tick of the spread builder panel's timer: the legs table and the header show the quotes
 * again.
 */
class RefreshTimerListener implements ActionListener {

    final SpreadBuilderPanel owner;

    RefreshTimerListener(SpreadBuilderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.getScrollPane().repaint();
        owner.refresh();
        owner.getSpreadBuilder().getHeader().refresh();
    }
}
