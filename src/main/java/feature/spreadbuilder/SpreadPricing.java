package feature.spreadbuilder;

import jclient.Article;
import jclient.MarketRecord;
import jclient.Order;

import jfix.Side;

import jutils.ChartUtils;

import trader.option.combo.ChainSelection;
import trader.option.combo.Workspace2;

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
            builder.getOrder().setQuantity(quantity);
        }
    }

    /** Sets the limit price, on the builder's order too. */
    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
        if (builder.hasOrder()) {
            builder.getOrder().setLimitPrice(limitPrice);
        }
    }

    /** The article whose prices format the spread's: the order's contract, else the combo marker. */
    public Article getArticle() {
        return builder.hasOrder() ? builder.getOrder().getContract() : Article.COMBO;
    }

    /** The net price of the legs at their quotes; NaN while a leg has no quote on its side. */
    public double getNetPrice() {
        ChainSelection selection = builder.getSelection();
        double net = 0;
        for (int i = 0; i < selection.getRowCount(); i++) {
            Workspace2 leg = (Workspace2) selection.getValueAt(i, 0);
            MarketRecord record = leg.getArticle().getRecord();
            boolean sell = leg.getSide() == Side.SELL;
            double price = record == null ? Double.NaN : sell ? record.getBid() : record.getAsk();
            if (!ChartUtils.isValidPrice(price)) {
                return Double.NaN;
            }
            net += (sell ? -price : price) * leg.getRatio();
        }
        return net;
    }

    /** Takes the quantity and limit price of the order the builder now holds, or gives it ours. */
    void apply(Order order) {
        if (Order.isEmpty(order)) {
            return;
        }
        if (order.getQuantity() > 0) {
            quantity = order.getQuantity();
        } else {
            order.setQuantity(quantity);
        }
        if (!Double.isNaN(limitPrice) && !ChartUtils.isValidPrice(order.getLimitPrice())) {
            order.setLimitPrice(limitPrice);
        }
    }
}
