/*
 * Runnable that shows the given dialog when run, so the call can be queued.
 */
package obtator.jutils;

import javax.swing.JDialog;

final class VisibleDialogRunner
    implements Runnable {
    final JDialog dialog;

    VisibleDialogRunner(JDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.setVisible(true);
    }
}
