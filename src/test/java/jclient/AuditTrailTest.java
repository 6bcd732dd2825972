/*
 * Adds two orders to the app context, a plain one and a combo with no limit, then opens the audit
 * trail through the window manager. The test finds the displayable dialog among the frames and
 * checks the text area's lines for both orders.
 */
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
        // a combo without a limit (NaN, as the spread builder's market order has): named by its legs, with no price
        talrenex.TradeEngineTest.stock(7311, "CLA");
        // The two stocks exist so that the legs named in the status can be shown by their symbols
        // CLA and CLB.
        talrenex.TradeEngineTest.stock(7312, "CLB");
        Order combo = OrdersTabTest.order(43, "0");
        combo.setLimitPrice(Double.NaN);
        java.util.Map<Integer, String> status = new java.util.HashMap<Integer, String>();
        status.put(39, "0");
        status.put(8020, "7311:1,7312:-1");
        // The status names the two legs by the contract ids made above, and the trail writes them
        // as +1 CLA / -1 CLB.
        combo.onServerStatus(status);
        AppContext.getInstance().getOrders().add(combo);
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
            // The combo's line shows its legs and no NaN in place of a price.
            assertTrue(text, text.contains(" 100 +1 CLA / -1 CLB ") && !text.contains("NaN"));
        } finally {
            // Disposed in a finally block so that a failed assertion leaves no dialog open.
            dialog.dispose();
        }
    }
}
