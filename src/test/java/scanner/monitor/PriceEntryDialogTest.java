/*
 * Drives the price entry dialog end to end for a buy on a stock quoted 9.90/10.10 with a last
 * trade of 10.00. A helper thread opens the dialog, and the test thread finds the showing window,
 * types prices and sizes on the event thread, and reads the OK button's tooltip and enabled state.
 * The show call returns its result only once the dialog closes, so the first test joins the helper
 * thread and reads the result through an AtomicReference. The second test answers the confirmation
 * question and captures the error pane instead.
 */
package scanner.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.ctt.CTTOrderSide;
import feature.details.order.ui.OrderDetailsPanel;
import feature.pm.PriceFormatter;

import jclient.Article;
import jclient.MarketRecord;

import jutils.PriceSize;

import trader.common.tag.ChainTags;

import veldaren.question.QuestionPanel;
import veldaren.spinner.NumberSpinner;

public class PriceEntryDialogTest {

    /** A stock quoted 9.90 / 10.10, last 10.00 for 100. */
    private static Article quoted() {
        // Only the six quote fields are overridden; the bid of 9.9 and the ask of 10.1 are the
        // bounds that the error texts below are built from.
        final MarketRecord record = new MarketRecord() {
            public double getBid() { return 9.9; }
            public double getAsk() { return 10.1; }
            public double getLast() { return 10.0; }
            public double getBidSize() { return 300; }
            public double getAskSize() { return 200; }
            public double getLastSize() { return 100; }
        };
        return new Article() {
            public MarketRecord getMarketRecord() { return record; }
        };
    }

    /**
     * Polls the open windows every 50 ms for up to 600 rounds, about 30 seconds, and returns the
     * first price entry dialog that is showing. If none appears, it fails the test.
     */
    private static PriceEntryDialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof PriceEntryDialog && w.isShowing())
                    return (PriceEntryDialog) w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("price entry dialog not shown");
    }

    /**
     * Searches the component tree depth first for the first number spinner and returns null when
     * the container holds none. The caller dereferences the result, so the dialog must contain a
     * spinner.
     */
    private static NumberSpinner spinner(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof NumberSpinner)
                return (NumberSpinner) child;
            if (child instanceof Container) {
                NumberSpinner s = spinner((Container) child);
                if (s != null)
                    return s;
            }
        }
        return null;
    }

    /**
     * Both fields are set inside invokeAndWait, so the edits happen on the event thread and are
     * finished before the caller reads the OK button. The size field is reached through the shared
     * order details panel, not through the dialog.
     */
    private static void type(final PriceEntryDialog dialog, final String price, final String size) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                spinner(dialog.getContentPane()).textField().setText(price);
                OrderDetailsPanel.shared.sizeField().setText(size);
            }
        });
    }

    @Test
    public void entersACounterPriceCheckedAgainstTheQuote() throws Exception {
        final Article stock = quoted();
        final AtomicReference<PriceSize> result = new AtomicReference<PriceSize>();
        Thread shower = new Thread() {
            public void run() {
                result.set(PriceEntryDialog.show(stock, new PriceSource(CTTOrderSide.BUY), CTTOrderSide.BUY));
            }
        };
        shower.start();
        final PriceEntryDialog dialog = waitForDialog();
        // Waits up to 30 seconds for the OK button to exist and to carry the same-as-market
        // tooltip, because the dialog can already be showing before its button and tooltip are
        // set.
        for (long end = System.currentTimeMillis() + 30000; (dialog.okButton() == null || !ChainTags.SAME_AS_MARKET.text().equals(dialog.okButton().getToolTipText())) && System.currentTimeMillis() < end;) {
            Thread.sleep(50);
        }

        // It opens on the last trade, which it names as the market's own price.
        assertEquals(ChainTags.SAME_AS_MARKET.text(), dialog.okButton().getToolTipText());

        // A sell counter to a buy below the ask is refused with the IBCO error, OK stays usable.
        type(dialog, "9.5", "100");
        // 9.5 is below the 10.1 ask, so the expected tooltip is the IBCO price error filled with
        // the typed price and the ask, both formatted for this stock.
        assertEquals(ChainTags.IBCO_PRICE_ERROR.format(new String[]{PriceFormatter.format(9.5, stock), PriceFormatter.format(10.1, stock)}), dialog.okButton().getToolTipText());

        // No size: OK is off.
        type(dialog, "10.5", "");
        assertFalse(dialog.okButton().isEnabled());

        // A price of 10.5 is above the ask and 250 is a valid size, so the tooltip becomes READY
        // and OK is enabled. Clicking OK closes the dialog and lets the show call return 10.5 for
        // 250.
        type(dialog, "10.5", "250");
        assertEquals(ChainTags.READY.text(), dialog.okButton().getToolTipText());
        assertTrue(dialog.okButton().isEnabled());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.okButton().doClick();
            }
        });
        // Joining the helper thread makes the result it stored visible here before the assertions
        // read it.
        shower.join(30000);
        assertEquals(10.5, result.get().getPrice(), 1e-9);
        assertEquals(250, result.get().getSize());
    }

    @Test
    public void aConfirmedMarketPriceIsStillCheckedAgainstTheQuote() throws Exception {
        final Article stock = quoted();
        // The value returned by show is discarded; this test reads the outcome from the error pane
        // instead.
        new Thread() {
            public void run() {
                PriceEntryDialog.show(stock, new PriceSource(CTTOrderSide.BUY), CTTOrderSide.BUY);
            }
        }.start();
        final PriceEntryDialog dialog = waitForDialog();
        // OK on the last trade, 10.00 for 100, and yes to "same as market": it is below the ask.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.okButton().doClick();
            }
        });
        // Scanned on the event thread: a window is listed while its constructor still runs there.
        final AtomicReference<JOptionPane> error = new AtomicReference<JOptionPane>();
        // Each round sleeps 50 ms and then scans the windows on the event thread. It clicks Yes on
        // any question dialog and records an option pane when one is found. The loop stops after
        // 600 rounds, once an error has been caught, or when the price dialog is no longer
        // showing.
        for (int i = 0; i < 600 && error.get() == null && dialog.isShowing(); i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof QuestionPanel) {
                            ((QuestionPanel) ((JDialog) w).getContentPane()).getYesButton().doClick();
                        } else if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                                && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                            error.set((JOptionPane) ((JDialog) w).getContentPane().getComponent(0));
                        }
                    }
                }
            });
        }
        // If no error appeared, the text compared is a fixed sentence, so the assertion fails with
        // a readable reason rather than a null pointer. 10.0 is the last price and 10.1 the ask.
        assertEquals(ChainTags.IBCO_PRICE_ERROR.format(new String[]{PriceFormatter.format(10.0, stock), PriceFormatter.format(10.1, stock)}),
                error.get() == null ? "no error, the dialog closed" : error.get().getMessage());
        // Disposes the price dialog on the event thread so that a later window scan does not find
        // it still showing.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.dispose();
            }
        });
    }
}
