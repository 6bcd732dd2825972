package jclient;

import elrelin.TickerInputListener;
import elrelin.TickerList;
import elrelin.TickerResult;
import jutils.ChartUtils;

/**
 * A ticker request made from a parent window. Results are dispatched, and failures reported,
 * to the next source in the chain, or at its end to the listener of the request (a failure as no
 * tickers).
 */
public class RequestSource extends ParentWindowSource {
    /** The source of requests that come from no particular window. */
    public static final RequestSource DEFAULT = new RequestSource();

    private final Object params;
    private final boolean bond;
    private final Object next;

    public RequestSource() {
        this(null, null, false, null);
    }

    public RequestSource(Object params, ParentWindowSource parent, boolean bond, Object next) {
        super(parent == null ? null : parent.getWindow(), parent == null ? null : parent.getComponent(),
                parent == null ? null : parent.getContext(), parent == null ? null : parent.getSettings(),
                parent == null ? null : parent.getKey());
        this.params = params;
        this.bond = bond;
        this.next = next;
    }

    public void process(TickerResult result) {
        dispatch(result);
    }

    /**
     * Hands the result on to the next source of the chain, or, at the end of the chain, the found
     * tickers to the listener of the request.
     */
    protected void dispatch(TickerResult result) {
        if (next instanceof RequestSource) {
            ((RequestSource) next).process(result);
        } else if (next instanceof TickerInputListener) {
            ((TickerInputListener) next).apply(this, result.getItems(), this);
        }
    }

    /** The listener that takes the found tickers; null when the chain goes on to another source. */
    public TickerInputListener getListener() {
        return next instanceof TickerInputListener ? (TickerInputListener) next : null;
    }

    public void onFailure(String ticker) {
        ChartUtils.logError("No contract found for " + ticker + (bond ? " (bond)" : "") + (params != null ? " with " + params : ""));
        if (next instanceof RequestSource) {
            ((RequestSource) next).onFailure(ticker);
        } else if (next instanceof TickerInputListener) {
            ((TickerInputListener) next).apply(this, new TickerList(), this);
        }
    }
}
