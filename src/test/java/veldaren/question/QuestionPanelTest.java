/*
 * Drives a yes/no question from start to finish. A confirm call runs on the event thread while the
 * test thread polls the open windows for a dialog whose content pane is the question panel. It
 * checks the panel's text, then either clicks yes or disposes the dialog, and waits for the reply.
 * Each answer gets its own dialog, so the two calls in the test run one after the other.
 */
package veldaren.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import jutils.ChartUtils;

import org.junit.Test;

/**
 * A yes/no question (such as Configure > Toolbar options > Restore defaults) is asked in a dialog
 * holding a question panel: its yes button answers true, closing the dialog answers false.
 */
public class QuestionPanelTest {

    @Test
    public void yesButtonAnswersTrueAndClosingAnswersFalse() throws Exception {
        assertEquals(Boolean.TRUE, answer(true));
        assertEquals(Boolean.FALSE, answer(false));
    }

    /**
     * Returns the reply of the confirm call, or null if none arrives within about five seconds
     * (100 polls of 50 ms). The caller's assertEquals then rejects a null.
     */
    private static Boolean answer(boolean yes) throws Exception {
        final AtomicReference<Boolean> reply = new AtomicReference<Boolean>();
        // This uses invokeLater, not invokeAndWait, because confirm returns only once the dialog
        // is answered, so the test thread must stay free to find and answer it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                reply.set(ChartUtils.confirm(null, "Restore the defaults?"));
            }
        });
        // Scanned on the event thread: a window is listed while its constructor still runs there.
        final AtomicReference<QuestionPanel> found = new AtomicReference<QuestionPanel>();
        // Polls up to 100 rounds of 50 ms and stops after the first round that finds a showing
        // question dialog.
        for (int i = 0; i < 100 && found.get() == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof QuestionPanel) {
                            found.set((QuestionPanel) ((JDialog) w).getContentPane());
                        }
                    }
                }
            });
        }
        // A null here means no dialog appeared within about five seconds.
        QuestionPanel panel = found.get();
        assertNotNull("no question shown", panel);
        assertEquals("Restore the defaults?", panel.getQuestion().getText());
        final QuestionPanel shown = panel;
        if (yes) {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    shown.getYesButton().doClick();
                }
            });
        } else {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    ((JDialog) SwingUtilities.getWindowAncestor(shown)).dispose();
                }
            });
        }
        // The reply is set when confirm returns after its dialog goes; this polls about five more
        // seconds for it.
        for (int i = 0; i < 100 && reply.get() == null; i++) {
            Thread.sleep(50);
        }
        return reply.get();
    }
}
