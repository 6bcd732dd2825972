package feature.optionselector;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * Coalesces repeated schedule() calls into a single pending run on the event dispatch thread.
 */
abstract class EdtTask extends AtomicReference<Runnable> implements Runnable {
    final OptionSelectorPanel owner;

    EdtTask(OptionSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        // The pending slot is cleared before doRun, so a schedule() made during doRun queues one
        // more run.
        if (OptionSelector.debugMode || compareAndSet(this, null)) {
            doRun();
        }
    }

    abstract void doRun();

    void schedule() {
        // Only the call that fills the empty slot posts to the EDT. Later calls are dropped until
        // run() clears the slot. Debug mode bypasses coalescing.
        if (OptionSelector.debugMode || compareAndSet(null, this)) {
            SwingUtilities.invokeLater(this);
        }
    }
}
