/*
 * Shows a frame, puts two timed texts over it one after the other, and flushes the event queue
 * after each so the popups have settled. It checks that the second popup is shown and on screen
 * while the first one is not. The frame is disposed in finally, so a failing assertion still
 * closes it.
 */
package veldaren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A message shown over a window pops up in it; the next message takes its place, and the first
 * one is hidden.
 */
public class WindowMessagePopupTest {

    @Test
    public void nextMessageReplacesTheShownOne() throws Exception {
        final JFrame frame = new JFrame("Orders");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.setSize(600, 400);
                frame.setVisible(true);
            }
        });
        try {
            WindowMessagePopup first = WindowMessagePopup.showTimedText(frame, "Short sale not confirmed: the order was not sent");
            flush();
            assertTrue(WindowMessagePopup.popupOf(first).isShown());
            WindowMessagePopup second = WindowMessagePopup.showTimedText(frame, "Not connected: the order was not sent");
            flush();
            assertTrue(WindowMessagePopup.popupOf(second).isShown());
            // Beyond the popup's own shown flag, its content component must actually be showing on
            // screen.
            assertTrue(((java.awt.Component) WindowMessagePopup.popupOf(second).getContent()).isShowing());
            assertFalse(WindowMessagePopup.popupOf(first).isShown());
        } finally {
            frame.dispose();
        }
    }

    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }
}
