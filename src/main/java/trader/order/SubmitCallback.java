/*
 * Submission callback whose done method posts a CallbackRunnable through invokeLater, so the
 * follow-up runs on the Swing event thread whichever thread calls it.
 */
package trader.order;

import javax.swing.SwingUtilities;

class SubmitCallback implements SubmitCallbackListener {
    final OrderSubmitter submitter;
    SubmitCallback(OrderSubmitter submitter) {
        this.submitter = submitter;
    }
    @Override
    public void done() {
        SwingUtilities.invokeLater(
            new CallbackRunnable(this));
    }
}
