package jclient;

import elrelin.TickerResult;
import jutils.ChartUtils;

/**
 * A ticker request made from a parent window. Results are dispatched, and failures reported,
 * to the next source in the chain when there is one.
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
                parent == null ? null : parent.getContext(), parent == null ? null : parent.getSettings());
        this.params = params;
        this.bond = bond;
        this.next = next;
    }

    public void process(TickerResult result) {
        dispatch(result);
    }

    /** Hands the result on to the next source of the chain. */
    protected void dispatch(TickerResult result) {
        if (next instanceof RequestSource) {
            ((RequestSource) next).process(result);
        }
    }

    public void onFailure(String ticker) {
        ChartUtils.logError("No contract found for " + ticker + (bond ? " (bond)" : "") + (params != null ? " with " + params : ""));
        if (next instanceof RequestSource) {
            ((RequestSource) next).onFailure(ticker);
        }
    }
}
