package jclient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JTextArea;
import javax.swing.JScrollPane;

import org.junit.Test;

/**
 * The audit trail shows a line for each order of the session.
 */
public class AuditTrailTest {

    @Test
    public void showsTheOrdersOfTheSession() throws Exception {
        AppContext.getInstance().getOrders().add(OrdersTabTest.order(41, "0"));
        AppContext.getInstance().getWindowManager().showAuditTrail();
        AuditTrailDialog dialog = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof AuditTrailDialog && frame.isDisplayable()) {
                dialog = (AuditTrailDialog) frame;
            }
        }
        assertNotNull(dialog);
        try {
            JScrollPane pane = (JScrollPane) dialog.getContentPane().getComponent(0);
            String text = ((JTextArea) pane.getViewport().getView()).getText();
            assertTrue(text, text.contains("Order 41: ") && text.contains(" 100 IBM "));
        } finally {
            dialog.dispose();
        }
    }
}
