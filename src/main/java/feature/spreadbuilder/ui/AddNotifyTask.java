package feature.spreadbuilder.ui;

import java.awt.Dimension;

/**
 * Runs once the detailed spread builder panel is shown: the order preview keeps its "Preview:"
 * prefix only where the row has room for it.
 */
class AddNotifyTask implements Runnable {

    final DetailedSpreadBuilderPanel owner;

    AddNotifyTask(DetailedSpreadBuilderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Dimension available = owner.getAvailableSize();
        if (available != null) {
            owner.statusBar.setShowPrefix(available.width >= owner.statusBar.preferredSize().width);
        }
        owner.refresh();
    }
}
