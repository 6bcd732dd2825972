/*
 * Reads the bid and ask sizes of a contract from the quote of its record for the top view, calling
 * quote() again on each getter. Sizes that ChartUtils.isValid rejects become Double.MAX_VALUE, and
 * the others are formatted through SizeFormatter.
 */
package feature.market;

import jclient.Article;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteData;

import jmarketrules.SizeFormatter;

import jutils.ChartUtils;

/**
 * Bid and ask sizes of a contract as one view of its record shows them. Double.MAX_VALUE means no
 * size.
 */
public class TopSizeFeed {
    private final Article contract;
    private final TopView topView;
    private final KeepAlivePreference keepAlivePreference;

    public TopSizeFeed(Article contract, TopView pTopView, KeepAlivePreference pAlivePref) {
        this.contract = contract;
        topView = pTopView;
        keepAlivePreference = pAlivePref;
    }

    protected Article getContract() {
        return contract;
    }

    protected KeepAlivePreference getKeepAlivePreference() {
        return keepAlivePreference;
    }

    private QuoteData quote() {
        return contract.marketData().record(keepAlivePreference).quote(topView);
    }

    public double getBidSize() {
        int size = quote().bidSize();
        // The int size from the quote is widened to double only when ChartUtils.isValid accepts
        // it.
        return ChartUtils.isValid(size) ? size : Double.MAX_VALUE;
    }

    public String getBidSizeText() {
        double size = getBidSize();
        // Unlike the price texts, a missing size gives null rather than an empty string. A valid
        // size is cast back to int and its absolute value is formatted, so -300 is passed to
        // SizeFormatter as 300.
        return size == Double.MAX_VALUE ? null : SizeFormatter.format(Math.abs((int) size));
    }

    public double getAskSize() {
        int size = quote().askSize();
        return ChartUtils.isValid(size) ? size : Double.MAX_VALUE;
    }

    public String getAskSizeText() {
        double size = getAskSize();
        return size == Double.MAX_VALUE ? null : SizeFormatter.format(Math.abs((int) size));
    }
}
