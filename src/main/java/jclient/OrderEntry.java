package jclient;

import trader.order.OrderCallback;

/**
 * Places the orders that change the account's cash in a currency: an order on the currency's pair
 * with the base currency, as the creator gives its side, quantity, type and price.
 */
public class OrderEntry {

    /** The pair contract of the currency with the base currency, e.g. EUR.USD; null while none is known. */
    static Article pairOf(String currency) {
        String base = AppContext.getInstance().getAccount().getBaseCurrency();
        if (currency == null || base == null || currency.equals(base)) {
            return null;
        }
        return AppContext.getInstance().getArticles().findBySymbol(currency + "." + base);
    }

    /** Places the order; a currency without a pair (the base currency itself) places none. */
    public void submit(String currency, OrderCreator creator, OrderCallback callback) {
        Article pair = pairOf(currency);
        if (pair != null) {
            trader.common.hotkey.HotkeyHandler.DEFAULT.placeOrder(creator, pair, callback);
        }
    }
}
