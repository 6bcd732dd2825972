package feature.slb;

import elrelin.TickerEntry;
import jclient.AppContext;
import jclient.RequestSource;

/**
 * Blocks the tickers for which no order may be sent: those the application's order check refuses.
 */
public class OrderFilter {
    public boolean isBlocked(TickerEntry ticker, RequestSource source) {
        return !AppContext.instance().checkOrder(ticker.getSymbol(), ticker.getExchange(),
                ticker.getCurrency(), ticker.getSecType(), ticker.getTradingClass(), null).isAllowed();
    }
}
