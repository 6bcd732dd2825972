/*
 * Puts a tape panel in a frame and, on the event thread, fires a rendered-contract state event
 * through TapePanel.handleModelEvent. Then it checks the popup that results and its text. The
 * shown flag in the upgrade history is cleared first and must be set afterwards.
 */
package feature.tape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.ib.chart.timesales.columns.TapeColumns;

import belvalio.UpgradeHistory;

import feature.ui.popup.PopupPanel;

import jclient.AppContext;

/**
 * The callout bubble: a tape whose contract shows no trade yet gets the no-data hint as a bubble
 * over its window, and the hint counts as shown.
 */
public class TapeNoDataBubbleTest {

    /**
     * Depth-first search for the first JTextArea below the container, or null if there is none.
     */
    private static JTextArea textOf(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextArea) {
                return (JTextArea) child;
            }
            JTextArea inner = child instanceof Container ? textOf((Container) child) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void tapeWithoutTradesShowsTheNoDataBubbleOverItsWindow() throws Exception {
        final UpgradeHistory history = AppContext.getInstance().getConfiguration().getUpgradeHistory();
        // Cleared so the hint counts as not yet shown when the event arrives.
        history.setNoDataHintShown(false);
        final TimeSalesTapeModel model = new TimeSalesTapeModel(new TapeColumns());
        final TapePanel popup = new TapePanel(model);
        final JFrame frame = new JFrame("Time & Sales");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.add(popup);
                frame.setSize(360, 420);
                TapePanel.handleModelEvent(popup, new TapeStateEvent(model, TapeEvent.Type.RENDERED_CONTRACT));
            }
        });
        PopupPanel bubble = TapePanel.getActivePopup(popup);
        assertNotNull(bubble);
        // The bubble sits in the frame's layered pane, over the panel rather than inside it.
        assertSame(frame.getLayeredPane(), bubble.getParent());
        assertEquals(trader.common.tag.TextTag.NO_DATA_HINT.getText(), textOf(bubble).getText());
        assertTrue(history.isNoDataHintShown());

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The popup is hidden on the event thread before the frame is disposed and the
                // model destroyed.
                TapePanel.getActivePopup(popup).hidePopup();
            }
        });
        frame.dispose();
        model.destroy();
    }
}
