package feature.spreadbuilder;

import feature.combo.calctop.SyntheticPriceFeed;

import jclient.Article;
import jclient.Order;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;

/**
 * The pricing of a spread builder's order: its quantity and limit price, and the net price of its
 * legs (what buying the spread costs at the legs' quotes: the ask of each bought leg less the bid
 * of each sold one, times its ratio).
 */
public class SpreadPricing {

    private final SpreadBuilder builder;
    private int quantity = 1;
    private double limitPrice = Double.NaN;

    SpreadPricing(SpreadBuilder builder) {
        this.builder = builder;
    }

    public int getQuantity() {
        return quantity;
    }

    /** Sets the quantity, on the builder's order too. */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        if (builder.hasOrder()) {
            builder.openOrder().setQuantity(quantity * builder.orderRatio());
        }
    }

    /** Sets the limit price, on the builder's order too. */
    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
        if (builder.hasOrder()) {
            builder.openOrder().setLimitPrice(limitPrice);
        }
    }

    /** The article whose prices format the spread's: the order's contract, else the combo marker. */
    public Article getArticle() {
        return builder.hasOrder() ? builder.getOrder().getContract() : Article.COMBO;
    }

    /**
     * The net price of the legs at their quotes: the synthetic ask of the combo they make. NaN
     * while there is no combo yet or a leg has no quote on its side.
     */
    public double getNetPrice() {
        if (!builder.hasOrder()) {
            return Double.NaN;
        }
        double ask = new SyntheticPriceFeed(builder.getOrder().getContract(), TopView.REGULAR, KeepAlivePreference.AS_IS).getAskPrice();
        return ask == Double.MAX_VALUE ? Double.NaN : ask;
    }

    /** Takes the quantity and limit price of the order the builder now holds, or gives it ours. */
    void apply(Order order) {
        if (Order.isEmpty(order)) {
            return;
        }
        if (order.getQuantity() > 0) {
            quantity = order.getQuantity() / builder.orderRatio();
        } else {
            order.setQuantity(quantity * builder.orderRatio());
        }
        if (!Double.isNaN(limitPrice) && !ChartUtils.isValidPrice(order.getLimitPrice())) {
            order.setLimitPrice(limitPrice);
        }
    }
}
