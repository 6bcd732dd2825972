/*
 * Runs the price entry as a chain of steps: two modal prompts for the symbol and the side, a
 * contract query for a stock in USD routed to SMART, and a market record listener that opens
 * PriceEntryDialog on the first update. Each step starts only when the one before it succeeds. A
 * cancelled prompt ends the flow silently, while a blank symbol or an unknown contract shows an
 * error.
 */
package scanner.monitor;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import feature.ctt.CTTOrderSide;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractQuery;
import jclient.QueryListener;
import jclient.RecordIds;
import jclient.RecordListener;

import jutils.ChartUtils;
import jutils.PriceSize;

/**
 * Opens the price entry from the Trade menu: asks for a stock symbol and the order side, resolves
 * the contract with the server, and shows the dialog once the contract's market data has arrived.
 */
public final class PriceEntryLauncher {
    private PriceEntryLauncher() {
    }

    public static void open() {
        String symbol = JOptionPane.showInputDialog(AppContext.getMainFrame(), "Symbol");
        // A null symbol means the prompt was cancelled, so the flow ends with no message; only an
        // all-blank entry is reported as an error.
        if (symbol == null)
            return;
        if (symbol.trim().length() == 0) {
            ChartUtils.showError(AppContext.getMainFrame(), "No symbol entered");
            return;
        }
        // The choices are the enum's own values, with BUY preselected, so the result is one of
        // them or null on cancel, and the cast holds.
        final CTTOrderSide side = (CTTOrderSide) JOptionPane.showInputDialog(AppContext.getMainFrame(), "Side", "Price entry",
                JOptionPane.QUESTION_MESSAGE, null, CTTOrderSide.values(), CTTOrderSide.BUY);
        if (side == null)
            return;
        // Uppercasing under Locale.ROOT keeps the symbol independent of the user's default locale,
        // so "ibm" always becomes "IBM".
        final String ticker = symbol.trim().toUpperCase(java.util.Locale.ROOT);
        // The contract spec is fixed to a stock in USD on SMART, with no expiry, strike or right.
        new ContractQuery().query(new jfix.ContractSpec() {
            public String getSymbol() { return ticker; }
            public String getSecType() { return "STK"; }
            public String getExpiry() { return null; }
            public Double getStrike() { return null; }
            public char getRight() { return ' '; }
            public String getExchange() { return "SMART"; }
            public String getCurrency() { return "USD"; }
        }, null, new QueryListener() {
            public void onContract(Article contract) {
                showWhenQuoted(contract, side);
            }

            public void onNoContract(final String reason) {
                // The error dialog is posted to the Swing event thread with invokeLater rather
                // than shown inside the callback itself.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        ChartUtils.showError(AppContext.getMainFrame(), "Unknown symbol " + ticker + ": " + reason);
                    }
                });
            }
        });
    }

    /** Subscribes to the contract's market record and shows the dialog on its first update. */
    static void showWhenQuoted(final Article contract, final CTTOrderSide side) {
        contract.getMarketRecord().addListener(new RecordListener() {
            // Updates can keep arriving until the listener is removed, so this flag keeps the
            // dialog from opening more than once.
            private boolean shown;

            public void onRecords(RecordIds ids) {
                if (shown)
                    return;
                shown = true;
                // Kept in a local because inside the Runnable below, this refers to the Runnable
                // and not to the listener.
                final RecordListener listener = this;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        PriceSize result = PriceEntryDialog.show(contract, new PriceSource(side), side);
                        // The listener is removed only after show returns, so updates that arrive
                        // while the dialog is up are dropped by the shown flag.
                        contract.getMarketRecord().removeListener(listener);
                        ChartUtils.log("Price entry " + contract.getSymbol() + " " + side + ": " + result);
                    }
                });
            }
        });
    }
}
