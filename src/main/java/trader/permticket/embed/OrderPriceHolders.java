/*
 * Fills in default limit or stop prices for orders in the order entry ticket. The constructor maps
 * each entry order type to the shared limit or stop price holder; market types and unexpected
 * types get no holder. resolvePriceType and updatePrice apply the same guards and look up the
 * holder, and they act only when the holder's current value is not valid. The first reports which
 * price-default type would apply. The second computes, rounds and stores the price through
 * applyLimitPrice or applyStopPrice.
 */
package trader.permticket.embed;

import jattrib.attribs.holder.LimitPriceHolder;
import jattrib.attribs.holder.PriceHolder;
import jattrib.attribs.holder.StopPriceHolder;

import java.util.HashMap;
import java.util.Map;

import jclient.Article;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PriceType;

import jfix.Side;

import jibtypes.OrderType;

import belvalio.OrderDefault;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;
import trader.order.proc.CloningType;
import trader.order.proc.PriceCalculator;

public class OrderPriceHolders {

    /**
     * Keyed by order type. The holders are shared singletons, so later identity comparisons with
     * each INSTANCE choose the limit or stop path. Types with no entry make get return null, and
     * callers treat that as no default.
     */
    private final Map<OrderType, PriceHolder> priceHolders = new HashMap<OrderType, PriceHolder>();

    public OrderPriceHolders() {
        // Only ORDER_ENTRY_TYPES are mapped, so any other order type has no holder.
        for (OrderType orderType : OrderType.ORDER_ENTRY_TYPES) {
            if (OrderType.LIMIT == orderType
                    || OrderType.RELATIVE == orderType
                    || OrderType.LIMIT_ON_CLOSE == orderType
                    || OrderType.LIMIT_ON_OPEN == orderType
                    || OrderType.PEGGED == orderType
            ) {
                priceHolders.put(orderType, LimitPriceHolder.INSTANCE);
            }
            else if (orderType == OrderType.STOP
                    || orderType == OrderType.STOP_LIMIT
                    || orderType == OrderType.TRAILING_STOP
                    || orderType == OrderType.MARKET_IF_TOUCHED
            ) {
                priceHolders.put(orderType, StopPriceHolder.INSTANCE);
            }
            else {
                if (orderType == OrderType.MARKET
                        || orderType == OrderType.MARKET_ON_CLOSE
                        || orderType == OrderType.MARKET_ON_OPEN
                        || orderType == OrderType.MARKET_TO_LIMIT) {
                    // these types get no default price
                }
                else {
                    // A listed type outside all three groups is logged and left unmapped, so later
                    // lookups for it return null and no default is applied.
                    ChartUtils.logError("Unexpected allowed order type in Order Entry:" + orderType);
                }
            }
        }
    }

    /**
     * Returns NONE in any of these cases: an empty, excluded or locked order; an unpriced type;
     * Side.NONE; a missing holder or order default; or a price that is already valid. Otherwise,
     * limit types report the price type of the secondary or primary limit default. Stop types
     * report the stop default's type, replaced by the limit default's type when it is LIMIT,
     * matching how applyStopPrice derives a stop from a limit.
     */
    public PriceType resolvePriceType(Order order, Side fixSide) {
        PriceType result = PriceType.NONE;
        if (Order.isEmpty(order) || Article.isExcludedFromDefaults(order.getArticle()) || order.isLocked()
                || !OrderType.isPriced(order.getOrderType())) {
            return result;
        }

        if (fixSide == Side.NONE) {
            return result;
        }

        PriceHolder keyPrice = priceHolders.get(order.getOrderType());
        OrderDefault orderDefault = order.getOrderDefault();
        if (keyPrice == null || orderDefault == null) {
            return result;
        }

        // Loads the order's current price into the shared holder before its value is read.
        keyPrice.update(order);
        if (ChartUtils.isValid(keyPrice.getValue())) {
            return result;
        }

        if (keyPrice == LimitPriceHolder.INSTANCE) {
            if (OrderType.hasSecondaryPrice(order.getOrderType())) {
                result = orderDefault.getPriceDefaults().getSecondaryLimitDefault().getPriceType();
            }
            else {
                result = orderDefault.getPriceDefaults().getLimitDefault().getPriceType();
            }
        }
        else if (keyPrice == StopPriceHolder.INSTANCE) {
            result = orderDefault.getPriceDefaults().getStopDefault().getPriceType();
            if (result == PriceType.LIMIT) {
                result = orderDefault.getPriceDefaults()
                        .getLimitDefault().getPriceType();
            }
        }
        else {
            ChartUtils.logError("Unexpected key price:" + keyPrice);
        }

        return result;
    }


    /**
     * Writes a default price only when three conditions hold: the same guards as resolvePriceType
     * pass, the holder's price was not entered by the user, and its current value is not valid.
     */
    public void updatePrice(final Order order, final Side keyFixSide) {
        if (Order.isEmpty(order) || Article.isExcludedFromDefaults(order.getArticle()) || order.isLocked()
                || !OrderType.isPriced(order.getOrderType())) {
            return;
        }

        if (keyFixSide == Side.NONE) {
            return;
        }

        final PriceHolder keyPrice = priceHolders.get(order.getOrderType());
        final OrderDefault orderDefault = order.getOrderDefault();
        if (keyPrice == null || orderDefault == null) {
            return;
        }

        keyPrice.update(order);
        if (keyPrice.isUserDefined()) {
            return;
        }
        if (ChartUtils.isValid(keyPrice.getValue())) {
            return;
        }

        if (keyPrice == LimitPriceHolder.INSTANCE) {
            applyLimitPrice(order, orderDefault, keyFixSide);
        }
        else if (keyPrice == StopPriceHolder.INSTANCE) {
            applyStopPrice(order, orderDefault, keyFixSide);
        }
        else {
            ChartUtils.logError("Unexpected key price:" + keyPrice);
        }
    }


    /**
     * Computes the limit default for keyFixSide. Types that carry a secondary price use the
     * secondary limit default, and all others use the plain limit default. The result is rounded
     * for the article and side and stored as the limit price. For secondary-price types it is also
     * stored as the secondary price.
     */
    private void applyLimitPrice(final Order order, final OrderDefault orderDefault,
            final Side keyFixSide) {
        boolean applyPriceCeiling = orderDefault.getPriceDefaults().isApplyCeiling();

        // This creator is built from the order's creator source and given the key side, and it
        // supplies that side to both the calculation and the rounding.
        OrderCreator orderCreator = new OrderCreator(order.getCreatorSource());
        orderCreator.setFixSide(keyFixSide.getFixSide());

        double resultingPrice;
        if (OrderType.hasSecondaryPrice(order.getOrderType())) {
            resultingPrice = PriceCalculator.calculateDefaultPrice(orderCreator, order,
                    order.getArticle(), orderDefault.getPriceDefaults().getSecondaryLimitDefault(),
                    ChainTags.LIMIT_PRICE_DEFAULT, applyPriceCeiling);
        }
        else {
            resultingPrice = PriceCalculator.calculateDefaultPrice(orderCreator, order,
                    order.getArticle(), orderDefault.getPriceDefaults().getLimitDefault(),
                    ChainTags.LIMIT_PRICE_DEFAULT, applyPriceCeiling);
        }

        resultingPrice = PriceCalculator.roundPrice(false,
                order.getArticle(), resultingPrice, orderCreator.getFixSide());

        order.setLimitPrice(resultingPrice);
        if (OrderType.hasSecondaryPrice(order.getOrderType())) {
            order.setSecondaryPrice(resultingPrice);
        }
    }


    /**
     * Computes the stop default, rounds it for the article and side, and stores it as the order's
     * stop price.
     */
    private void applyStopPrice(final Order order, final OrderDefault orderDefault,
            final Side keyFixSide) {
        boolean applyPriceCeiling = orderDefault.getPriceDefaults().isApplyCeiling();

        double resultingPrice;

        OrderCreator orderCreator = new OrderCreator(order.getCreatorSource());
        orderCreator.setFixSide(keyFixSide.getFixSide());

        // When the stop default is of type LIMIT, the stop is based on a limit price. A duplicate
        // order receives the limit default first, the stop default is calculated against that
        // duplicate, and the duplicate is then disposed. In this path applyLimitPrice writes only
        // to the duplicate.
        if (orderDefault.getPriceDefaults().getStopDefault().getPriceType() == PriceType.LIMIT) {
            Order limitOrder = new Order(order, CloningType.DUPLICATE);
            applyLimitPrice(limitOrder, orderDefault, keyFixSide);

            resultingPrice = PriceCalculator.calculateDefaultPrice(orderCreator, limitOrder,
                    limitOrder.getArticle(), orderDefault.getPriceDefaults().getStopDefault(),
                    ChainTags.STOP_PRICE_DEFAULT, applyPriceCeiling);

            limitOrder.dispose();
        }
        else {
            resultingPrice = PriceCalculator.calculateDefaultPrice(orderCreator, order, order.getArticle(),
                    orderDefault.getPriceDefaults().getStopDefault(),
                    ChainTags.STOP_PRICE_DEFAULT, applyPriceCeiling);
        }

        resultingPrice = PriceCalculator.roundPrice(false,
                order.getArticle(), resultingPrice, orderCreator.getFixSide());

        order.setStopPrice(resultingPrice);
    }



}
