/*
 * Installs the popup-list key handling on a spinner in a shown frame and drives it by calling the
 * text field's key listeners. Alt+Down opens a JWindow owned by the frame, holding a JList in a
 * scroll pane. Down, Down, Up and Enter then move through the list and take a value. The frame is
 * disposed in a finally block, so a failed assertion leaves no window behind.
 */
package veldaren.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The ticket's number fields (quantity, price) offer their values in a popup list beside them:
 * Alt+Down opens it about the field's value, Down and Up move through it, Enter takes the value
 * selected; a quantity near its minimum offers no values below it.
 */
public class PopupListTest {

    @Test
    public void altDownOffersTheStepsAboutTheValueAndEnterTakesTheOneSelected() throws Exception {
        final AtomicReference<JSpinner> spinner = new AtomicReference<JSpinner>();
        final AtomicReference<JList<?>> list = new AtomicReference<JList<?>>();
        final AtomicReference<JFrame> frame = new AtomicReference<JFrame>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The spinner starts at 200 with minimum 0 and step 100. The maximum is
                // Integer.MAX_VALUE, so only the minimum cuts the list short.
                spinner.set(new JSpinner(new SpinnerNumberModel(200, 0, Integer.MAX_VALUE, 100)));
                PopupListKeyHandler.install(spinner.get());
                frame.set(new JFrame("ticket"));
                frame.get().add(spinner.get());
                frame.get().pack();
                frame.get().setVisible(true);
            }
        });
        try {
            // The spinner's default editor holds the text field that receives the keys.
            final JTextField field = ((JSpinner.DefaultEditor) spinner.get().getEditor()).getTextField();
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    press(field, KeyEvent.VK_DOWN, KeyEvent.ALT_DOWN_MASK);
                    // The list is looked up in the same event-thread task that opened it: a
                    // showing JWindow owned by the frame, whose first component is the scroll
                    // pane.
                    for (Window w : frame.get().getOwnedWindows()) {
                        if (w instanceof JWindow && w.isShowing()) {
                            list.set((JList<?>) ((JScrollPane) ((JWindow) w).getContentPane().getComponent(0)).getViewport().getView());
                        }
                    }
                }
            });
            assertNotNull("no popup list", list.get());
            // 0 and 100 below 200 (the minimum stops the steps), five steps above
            assertEquals(8, list.get().getModel().getSize());
            assertEquals(0, list.get().getModel().getElementAt(0));
            // The list opens with the spinner's current value selected.
            assertEquals(200, list.get().getSelectedValue());
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // Starting from 200, Down goes to 300, Down to 400 and Up back to 300. Enter
                    // then writes 300 into the spinner and closes the list.
                    press(field, KeyEvent.VK_DOWN, 0);
                    press(field, KeyEvent.VK_DOWN, 0);
                    press(field, KeyEvent.VK_UP, 0);
                    press(field, KeyEvent.VK_ENTER, 0);
                }
            });
            assertEquals(300, spinner.get().getValue());
            assertFalse(list.get().isShowing());
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.get().dispose();
                }
            });
        }
    }

    /**
     * Sends a KEY_PRESSED event with the given modifiers straight to each key listener of the
     * field, bypassing focus and the event queue.
     */
    private static void press(JTextField field, int key, int modifiers) {
        for (java.awt.event.KeyListener l : field.getKeyListeners()) {
            l.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED));
        }
    }
}
