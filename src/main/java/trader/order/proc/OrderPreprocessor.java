package trader.order.proc;

import jclient.Order;

import jutils.ChartUtils;

/**
 * Readies an order for transmission: its limit price is put on the contract's tick, on the
 * passive side of the order.
 */
public final class OrderPreprocessor {

    private OrderPreprocessor() {
    }

    public static void prepare(Order order) {
        double price = order.getLimitPrice();
        if (price != Double.MAX_VALUE && ChartUtils.isValid(price)) {
            order.setLimitPrice(PriceCalculator.roundPrice(false, order.getArticle(), price, order.getSide()));
        }
    }
}
