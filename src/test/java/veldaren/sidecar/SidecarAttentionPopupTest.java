/*
 * Checks the frame a sidecar gets when it is shown. Show is called on the event thread with an
 * owner frame, the content and start bounds, and the frame is then found as a visible JWindow
 * among the owner's owned windows. The first test shows hidden content, then visible content, and
 * expects a single frame at the start bounds that is disposed once the flight is over. The second
 * hides the owner during the flight and expects the frame disposed as well.
 */
package veldaren.sidecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A shown sidecar draws the user's attention: a frame flies from the window's bounds to the
 * sidecar and goes away when it gets there; invisible content gets no frame.
 */
public class SidecarAttentionPopupTest {

    @Test
    public void frameFliesFromTheBoundsToTheContentAndCloses() throws Exception {
        final JFrame owner = new JFrame();
        final JLabel content = new JLabel("sidecar");
        // The start bounds lie well away from the owner at (500, 100), so the frame has a distance
        // to travel.
        final Rectangle start = new Rectangle(10, 10, 400, 300);
        final List<JWindow> frames = new ArrayList<JWindow>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                owner.add(content);
                owner.setBounds(500, 100, 200, 100);
                owner.setVisible(true);
                // Hidden content comes first: this show must add no frame, so only the second show
                // counts.
                content.setVisible(false);
                SidecarAttentionPopup.show(owner, content, start);
                content.setVisible(true);
                SidecarAttentionPopup.show(owner, content, start);
                // Only visible JWindows owned by the frame count, looked up in the same
                // event-thread task as the show calls.
                for (Window w : owner.getOwnedWindows()) {
                    if (w instanceof JWindow && w.isVisible()) {
                        frames.add((JWindow) w);
                    }
                }
            }
        });
        assertEquals("one frame, for the visible content only", 1, frames.size());
        // The frame is read right after show and is expected to sit exactly at the start bounds.
        assertEquals(start, frames.get(0).getBounds());
        // The test allows 1.5 s for the flight to end. A frame that is no longer displayable has
        // been disposed.
        Thread.sleep(1500);
        assertTrue("the frame stays after the flight", !frames.get(0).isDisplayable());
        owner.dispose();
    }
    @Test
    public void frameGoesWhenTheContentIsHiddenDuringTheFlight() throws Exception {
        final JFrame owner = new JFrame();
        final JLabel content = new JLabel("sidecar");
        final List<JWindow> frames = new ArrayList<JWindow>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                owner.add(content);
                owner.setBounds(500, 100, 200, 100);
                owner.setVisible(true);
                SidecarAttentionPopup.show(owner, content, new Rectangle(10, 10, 400, 300));
                for (Window w : owner.getOwnedWindows()) {
                    if (w instanceof JWindow && w.isVisible()) {
                        frames.add((JWindow) w);
                    }
                }
                // Hiding the owner hides the sidecar content while the frame is still in flight.
                owner.setVisible(false);
            }
        });
        Thread.sleep(1500);
        assertTrue("no frame left flying to a hidden sidecar", !frames.get(0).isDisplayable());
        owner.dispose();
    }
}
