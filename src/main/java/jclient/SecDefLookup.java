/*
 * Control runs from open, which prompts on the calling thread, to the request manager, which later
 * calls onSecDef or onError on a lookup holding the parent and the trimmed symbol. onSecDef builds
 * the definitions text, then asks for the symbol's stock contract and a price, so its dialog
 * appears only once those answers come in. The dialogs of all answers are shown through show.
 */
package jclient;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.record.KeepAlivePreference;
import jclient.record.PriceInfo;
import jclient.selectmenu.SecDefListener;

import jfix.ParamEntry;
import jfix.RepeatingGroup;

import jutils.ChartUtils;

import trader.common.data.ArticleCallback;

/**
 * Looks a symbol up among the server's security definitions, through the client's cache of them
 * (SecDefRequestManager): the user types a symbol and sees what the server defines for it, with
 * a one-time quote of its last price (MarketDataSubscriber).
 */
public final class SecDefLookup implements SecDefListener {
    private static final String TITLE = "Contract Details";

    private final Component parent;
    private final String symbol;

    private SecDefLookup(Component parent, String symbol) {
        this.parent = parent;
        this.symbol = symbol;
    }

    /** Asks the user for a symbol and shows its definitions once they are in. */
    public static void open(Component parent) {
        String symbol = JOptionPane.showInputDialog(parent, "Symbol", TITLE, JOptionPane.QUESTION_MESSAGE);
        // Null means the user cancelled the input dialog, so nothing is requested.
        if (symbol == null) {
            return;
        }
        // A blank entry only warns; otherwise the trimmed symbol, such as "abc" from " abc ", is
        // both requested and kept for the messages.
        if (symbol.trim().length() == 0) {
            JOptionPane.showMessageDialog(parent, "Enter a symbol.", TITLE, JOptionPane.WARNING_MESSAGE);
            return;
        }
        AppContext.getInstance().getSecDefRequestManager().requestSecDef(symbol.trim(), new SecDefLookup(parent, symbol.trim()));
    }

    @Override
    public void onSecDef(RepeatingGroup definitions) {
        StringBuilder text = new StringBuilder();
        for (ParamEntry entry : definitions.entries()) {
            // Entries with neither a derivative exchange list nor a primary exchange are skipped;
            // when every entry is skipped, the text stays empty and the no-definition warning is
            // shown.
            if (entry.getExchangeList().length() == 0 && entry.getPrimaryExchange().length() == 0) {
                continue;
            }
            text.append(entry.getSymbol()).append("  ").append(entry.getKind()).append("  ").append(entry.getPrimaryExchange())
                    .append("  ").append(entry.getCurrency()).append("  derivatives: ").append(entry.getExchangeList()).append('\n');
        }
        if (text.length() == 0) {
            show("No security definition for " + symbol, true);
            return;
        }
        final String found = text.toString();
        // The symbol is looked up as a stock for the price line; a failed lookup still shows the
        // definitions, only without a price.
        new ArticleLookup().requestArticle(symbol, "STK", new ArticleCallback() {
            @Override
            public void onArticle(Article contract) {
                // A single price request, keep-alive left as is, with the long timeout; no price
                // or a timeout shows "no quote".
                contract.priceRequest().withKeepAlive(KeepAlivePreference.AS_IS).request(PriceType.DEFAULT, MarketDataSubscriber.LONG_TIMEOUT_MS,
                        new DataClient() {
                            @Override
                            public void onPrice(double price, PriceInfo info) {
                                show(found + "Last: " + MarketRecord.format(price), false);
                            }

                            @Override
                            public void onNoPrice(boolean timedOut) {
                                show(found + "Last: no quote", false);
                            }
                        });
            }

            @Override
            public void onFailure(String reason) {
                show(found, false);
            }
        });
    }

    @Override
    public void onError(String key, String message) {
        // Errors are shown as warnings, prefixed with their key.
        show(key + ": " + message, true);
    }

    /**
     * problem selects the warning message type over the information type.
     */
    private void show(final String text, final boolean problem) {
        ChartUtils.runLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(parent, text, TITLE, problem ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }
}
