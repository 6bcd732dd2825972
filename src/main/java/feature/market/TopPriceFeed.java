/*
 * Reads the bid and ask of a contract from the quote of its market record for the given top view,
 * fetched with the keep-alive preference, and formats them on the contract's price grid. Only the
 * three constructor arguments are kept, so each getter calls quote() again and reflects the record
 * as it is at that call.
 */
package feature.market;

import jclient.Article;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteData;

/**
 * Bid and ask prices of a contract as one view of its record shows them. Double.MAX_VALUE means
 * no price.
 */
public class TopPriceFeed {
    private final Article contract;
    private final TopView topView;
    private final KeepAlivePreference keepAlivePreference;

    public TopPriceFeed(Article contract, TopView pTopView, KeepAlivePreference pAlivePref) {
        this.contract = contract;
        topView = pTopView;
        keepAlivePreference = pAlivePref;
    }

    protected Article contract() {
        return contract;
    }

    protected KeepAlivePreference keepAlivePreference() {
        return keepAlivePreference;
    }

    private QuoteData quote() {
        return contract.marketData().record(keepAlivePreference).quote(topView);
    }

    public double getBidPrice() {
        QuoteData quote = quote();
        // A missing bid becomes Double.MAX_VALUE, the sentinel that getBidPriceText and callers
        // test for.
        return quote.hasBid() ? quote.bidPrice() : Double.MAX_VALUE;
    }

    public String getBidPriceText() {
        double price = getBidPrice();
        // The sentinel yields an empty string rather than a formatted number, so no bid gives "".
        return price != Double.MAX_VALUE ? contract.priceGrid().format(price) : "";
    }

    public double getAskPrice() {
        QuoteData quote = quote();
        return quote.hasAsk() ? quote.askPrice() : Double.MAX_VALUE;
    }

    public String getAskPriceText() {
        double price = getAskPrice();
        return price != Double.MAX_VALUE ? contract.priceGrid().format(price) : "";
    }
}
