/*
 * Tests StatusPanel's window buttons and its dump. windowButtons counts WindowButton components
 * through the panel's tree; adding the same window twice must give one button, and removing it
 * none. A handler on the root logger then collects the messages logged while
 * DumpService.dumpDefault runs.
 */
package jclient.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * The status bar gives each window a button while it is open, and its dump button writes the
 * diagnostic dump to the log.
 */
public class StatusPanelTest {

    /**
     * Recursive count; a WindowButton's own children are not searched.
     */
    private static int windowButtons(Container c) {
        int n = 0;
        for (Component child : c.getComponents()) {
            n += child instanceof WindowButton ? 1 : child instanceof Container ? windowButtons((Container) child) : 0;
        }
        return n;
    }

    @Test
    public void windowButtonsAndDump() {
        StatusPanel panel = new StatusPanel();
        JFrame holder = new JFrame();
        holder.add(panel);
        JFrame window = new JFrame("Orders");
        panel.addWindowButton(window);
        // A second add for the same window must not add a second button.
        panel.addWindowButton(window);
        assertEquals(1, windowButtons(panel));
        panel.removeWindowButton(window);
        assertEquals(0, windowButtons(panel));

        final List<String> lines = new ArrayList<String>();
        Handler capture = new Handler() {
            public void publish(LogRecord record) {
                // Keeps the raw message, not a formatted one, so it can be matched exactly.
                lines.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The root logger receives records from every logger that passes them up to its parents.
        Logger.getLogger("").addHandler(capture);
        jclient.AppContext.getInstance().getFeatureManager();
        try {
            DumpService.dumpDefault();
        } finally {
            // Removed in finally so a dump that throws does not leave the handler on the root
            // logger for later tests.
            Logger.getLogger("").removeHandler(capture);
        }
        // The captured lines become the failure message, so a miss shows what was logged.
        assertTrue(lines.toString(), lines.contains("Starting dump"));
        holder.dispose();
        window.dispose();
    }
}
