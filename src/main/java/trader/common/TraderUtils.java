package trader.common;

import java.awt.Component;
import java.text.Format;

import jclient.Article;
import jclient.Order;

import jmarketrules.MarketRules;

import jutils.ChartUtils;

/**
 * Checks of entered prices, and the text of a position.
 */
public final class TraderUtils {

    private TraderUtils() {
    }

    /** The position held in the contract, in the format; empty without one. */
    public static String formatValue(Article article, Format format) {
        double position = article.getPosition();
        return ChartUtils.isValid(position) ? format.format(Double.valueOf(position)) : "";
    }

    /**
     * Whether the price lies on a tick of the rules; otherwise the user is told so beside the
     * component. No price (Double.MAX_VALUE) passes.
     */
    public static boolean validatePrice(double price, MarketRules rules, Component component) {
        if (price == Double.MAX_VALUE || rules == null) {
            return true;
        }
        if (Math.abs(rules.adjustPrice(price) - price) > 1e-9) {
            ChartUtils.showError(component, "The price " + price + " is not a multiple of the price increment; the nearest valid price is "
                    + rules.formatPrice(rules.adjustPrice(price)) + ".");
            return false;
        }
        return true;
    }

    /**
     * Whether the price suits the order: on a tick of the order's rules, and not negative unless
     * the order is a combination.
     */
    public static boolean validateOrderPrice(double price, Order order, Component component) {
        if (price != Double.MAX_VALUE && price < 0 && !order.isCombo()) {
            ChartUtils.showError(component, "The price " + price + " must not be negative.");
            return false;
        }
        return validatePrice(price, order.getMarketRules(), component);
    }
}
