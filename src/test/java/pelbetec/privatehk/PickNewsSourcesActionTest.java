/*
 * Checks the news-source picker: pressing two sources and OK writes the accepted sources, while
 * pressing a source and Cancel writes only a cancellation note. The action shows its dialog inside
 * invokeAndWait and blocks there until the dialog closes, so a Swing Timer started beforehand
 * presses the buttons while it waits.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import obtator.jutils.MessageSink;

public class PickNewsSourcesActionTest {

    /**
     * Depth-first search by exact button text; it returns null when no such button exists, and the
     * doClick on that result then throws.
     */
    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container && button((Container) child, text) != null) {
                return button((Container) child, text);
            }
        }
        return null;
    }

    /** Runs the action while a timer presses the given buttons of the picker, in order. */
    private static List<String> pick(final String... presses) throws Exception {
        final List<String> lines = new ArrayList<String>();
        final PickNewsSourcesAction action = new PickNewsSourcesAction("Pick news sources");
        action.setOutput(new MessageSink() {
            public void write(String message) {
                lines.add(message);
            }
            public boolean isActive() {
                return true;
            }
        });
        // Fires every 300 ms on the event thread and presses all given buttons, in order, on each
        // showing HotkeyDialog; once OK or Cancel has closed the dialog, later fires find nothing
        // to press.
        final Timer timer = new Timer(300, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof HotkeyDialog && w.isShowing()) {
                        for (String text : presses) {
                            button(w, text).doClick();
                        }
                    }
                }
            }
        });
        timer.start();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Does not return until the dialog is closed, which is why the timer must already
                // be running.
                action.perform(null, null);
            }
        });
        timer.stop();
        return lines;
    }

    @Test
    public void writesTheAcceptedSourcesAndNothingWhenCancelled() throws Exception {
        List<String> lines = pick("REUTERS", "DJ-N", "OK");
        // Three lines come back after OK, but only the first, which lists each source with its ids
        // and separates sources by commas, is checked word for word.
        assertEquals(3, lines.size());
        assertEquals("Sources: REUTERS:13;14,DJ-N:559", lines.get(0));

        assertEquals("[News source selection cancelled]", pick("FLY", "Cancel").toString());
    }
}
