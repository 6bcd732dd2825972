package feature.permission;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.ArticleLookup;
import trader.common.data.ArticleCallback;

import jclient.Article;
import jclient.MarketRecord;
import jclient.record.RecordListener;

import elrelin.SecurityDefinition;

import jfix.ConidExchangePair;

import jutils.async.AsyncResult;

import rallero.TopQuote;

/**
 * Decides whether the market data of contracts may be shown: a contract whose market record
 * brings prices is permitted; one whose record reports an error or a denied permission, or brings
 * nothing before its request times out, is not.
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private final PermissionRequestHandler requester = new MktDataPermissionRequester();
    private final RequestPool pool = new RequestPool();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks whether the market data of the contract may be shown: its top quote is subscribed, and
     * the callback hears once, from the first prices or error, or when the request times out.
     */
    public void requestPermission(Article contract, PermissionCallback callback) {
        requester.requestPermission(contract, this, callback, null);
    }

    /** Asks the user for a stock symbol and tells whether its market data may be shown. */
    public static void checkTyped(final Component parent) {
        final String symbol = JOptionPane.showInputDialog(parent, "Symbol", "Market Data Permission", JOptionPane.QUESTION_MESSAGE);
        if (symbol == null || symbol.trim().length() == 0) {
            return;
        }
        new ArticleLookup().requestArticle(symbol.trim().toUpperCase(java.util.Locale.ROOT), "STK", new ArticleCallback() {
            @Override
            public void onArticle(Article contract) {
                INSTANCE.requestPermission(contract, new PermissionCallback() {
                    @Override
                    public void permissionDenied(ConidExchangePair pair, String reason, boolean forInform) {
                        tell(parent, reason);
                    }

                    @Override
                    public void permissionGranted(ConidExchangePair pair) {
                        tell(parent, "Market data permitted for " + symbol.trim().toUpperCase());
                    }
                });
            }

            @Override
            public void onFailure(String reason) {
                tell(parent, "No contract " + symbol.trim().toUpperCase() + ": " + reason);
            }
        });
    }

    private static void tell(final Component parent, final String text) {
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(parent, text, "Market Data Permission", JOptionPane.INFORMATION_MESSAGE));
    }

    /**
     * Answers from the record of the contract when it already holds data or an error; otherwise
     * waits for its next such update. A listener of this manager is removed once it has answered.
     */
    static void checkPermission(PermissionManager owner, Article client, ConidExchangePair pair,
        PermissionCallback callback, RecordListener listener) {
        MarketRecord record = client.getMarketRecord();
        PermissionState state = PermissionState.deriveState(record);
        if (state == PermissionState.PENDING) {
            if (!(listener instanceof PermissionEventHandler)) {
                record.addListener(new PermissionEventHandler(owner, record, client, pair, callback));
            }
            return;
        }
        if (listener instanceof PermissionEventHandler) {
            record.removeListener(listener);
        }
        answer(state, pair, callback);
    }

    /**
     * Answers a request with the state its record showed, unless it was answered already; the
     * request's subscription to the record ends with it. A request still pending here has timed
     * out and is denied.
     */
    static void processPermission(SecurityDefinition contract, PermissionState state,
        PermissionStateHolder holder, PermissionManager owner, PermissionSubscriber listener,
        PermissionCallback callback) {
        if (!holder.answer()) {
            return;
        }
        ConidExchangePair pair = null;
        if (listener instanceof PermissionQuoteListener) {
            Article client = ((PermissionQuoteListener) listener).client;
            client.getMarketRecord().removeListener(listener);
            pair = client.getConidExchangePair();
        }
        if (pair == null) {
            pair = new ConidExchangePair(contract == null ? 0 : contract.getConid(), null);
        }
        answer(state, pair, callback);
    }

    private static void answer(PermissionState state, ConidExchangePair pair, PermissionCallback callback) {
        if (state == PermissionState.GRANTED) {
            callback.permissionGranted(pair);
        } else if (state == PermissionState.DENIED) {
            callback.permissionDenied(pair, "No market data permission for " + pair, false);
        } else {
            callback.permissionDenied(pair, "No market data received for " + pair, false);
        }
    }

    /** The top quotes a permission request subscribes to. */
    static List<TopQuote> getTopQuotes() {
        return Collections.singletonList(TopQuote.ALL);
    }

    /** The value a granted request completes with. */
    static Object getDefaultResult() {
        return Boolean.TRUE;
    }

    static RequestPool getAsyncPool(PermissionManager owner) {
        return owner.pool;
    }

    static PermissionRequestHandler getRequester(PermissionManager owner) {
        return owner.requester;
    }

    /**
     * The outcomes of the requests, by contract: the result of a granted one, or the error of a
     * denied one.
     */
    static final class RequestPool {
        private final Map<ConidExchangePair, Object> outcomes = new HashMap<ConidExchangePair, Object>();

        /** A result that records the outcome of the request for the pair. */
        AsyncResult<Object> register(final ConidExchangePair pair) {
            return new AsyncResult<Object>() {
                @Override
                public void complete(Object value) {
                    put(pair, value);
                }

                @Override
                public void fail(Throwable error) {
                    put(pair, error);
                }
            };
        }

        private synchronized void put(ConidExchangePair pair, Object outcome) {
            outcomes.put(pair, outcome);
        }
    }
}
