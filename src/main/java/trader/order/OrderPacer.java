/*
 * Delays retransmission of orders whose limit price changes, keeping one OrderTimer per order id.
 * The constructor builds an OrderDispatcher bound to this pacer and attaches an observer to the
 * given OrderObservable. onLimitPriceChanged picks a delay from the order's state, side and price
 * move. scheduleOrder then either dispatches at once through the handler or starts or restarts the
 * order's timer. The dispatcher calls back into scheduleOrder for orders where requiresPacing is
 * false, so those orders cycle with a 1000 ms delay.
 */
package trader.order;

import java.util.HashMap;
import java.util.Map;

import jclient.Order;
import jclient.OrderObservable;

import jfix.FixOrderState;

import jibtypes.OrderType;

import jutils.ChartUtils;

import optionmodel.order.OptionOrderUtils;

/**
 * Supports delaying order transmission messages.
 */
public class OrderPacer {
    
    private static final int CROSSED_DELAY_MS = 250;
    private static final int DEFAULT_DELAY_MS = 500;
    private static final int BLOCKED_DELAY_MS = 1000;
    
    /**
     * Holds one timer per order id, created on the first scheduleOrder call for that id; this
     * class never removes entries.
     */
    private final Map<Long, OrderTimer> orderTimers = new HashMap<>();
    private final OrderEventHandler eventHandler;
    
    protected OrderEventHandler getEventHandler() {
        return this.eventHandler;
    }

    public OrderPacer(OrderSession session, OrderObservable observable) {
        // registerListeners is overridable and is called here, so a subclass override runs before
        // that subclass's own field initializers have executed.
        this.eventHandler = new OrderDispatcher(this, session);
        registerListeners(observable);
       
    }
    
    /**
     * Pegged option orders need pacing only once submitted and not pending cancel; every other
     * order needs pacing.
     */
    private boolean requiresPacing(Order order) {
        if (order.getOrderType() == OrderType.PEGGED) {
            if (OptionOrderUtils.isOptionOrder(order)) {
                return order.isSubmitted() && order.getState() != FixOrderState.PENDING_CANCEL;
            }
        }
        
        return true;
    }
    
    protected void registerListeners(OrderObservable observable) {
        observable.addObserver(new PacerOrderObserver(this));
    }
    
    public void onLimitPriceChanged(Order order, double oldLimitPrice, double newLimitPrice, double tickSize) {
        try {
            scheduleOrder(order, computeDelay(order, oldLimitPrice, newLimitPrice, tickSize), true);
        } catch (Exception e) {
            ChartUtils.logException(e);
        }
    }
    
    /*
     * Schedule the order to be dispatched.
     */
    protected void scheduleOrder(Order order, int delay, boolean canExpedite) {

        OrderTimer timerTask = orderTimers.get(order.getId());

        if (timerTask == null) {
            timerTask = new OrderTimer(getEventHandler(), order, delay);
            orderTimers.put(order.getId(), timerTask);
        }

        // With canExpedite, a timer that is not running, or a zero delay, sends now if the order
        // is submitted and then calls start(false, delay). Otherwise an idle timer is started with
        // start(true, delay) and a running one is restarted, never duplicated.
        if (canExpedite && (!timerTask.isRunning() || delay == 0)) { // not running yet or no delay: send now
            if (order.isSubmitted()) {
                getEventHandler().dispatchOrder(order);
            }
            timerTask.start(false, delay);
        } else { // delay the transmission
            if (!timerTask.isRunning()) {
                timerTask.start(true, delay);
            } else {
                timerTask.restart();
            }
        }
    }   
    
    private int computeDelay(Order order, double oldLimitPrice, double newLimitPrice, double tickSize) {
        int delay;
        // Pending-submit orders get 0, which an expedited schedule sends at once; orders not
        // needing pacing get BLOCKED_DELAY_MS.
        if (order.getState() == FixOrderState.PENDING_SUBMIT) {
            delay = 0;
        } else if (!requiresPacing(order)) {
            delay = BLOCKED_DELAY_MS;
        } else {
            final char side = order.getSide();
            boolean movingTowardsMarket;
            // Side '1' (buy) takes the shorter delay when the price rises, side '2' (sell) when it
            // drops. Any other side always gets the default delay.
            if (side == '1') {
                movingTowardsMarket = (newLimitPrice > oldLimitPrice);
            } else if (side == '2') {
                movingTowardsMarket = (newLimitPrice < oldLimitPrice);
            } else {
                movingTowardsMarket = false;
            }
            delay = movingTowardsMarket ? CROSSED_DELAY_MS : DEFAULT_DELAY_MS;
            if (movingTowardsMarket) {
                // Example: with tickSize 0.01, a buy moving from 10.00 to 10.02 differs by 0.02,
                // which is more than 0.0101, so the delay drops from 250 to 0. A one-tick move of
                // 0.01, even with slight floating-point error, stays at 250.
                boolean greaterThanOneTickUp = (Math.abs(oldLimitPrice - newLimitPrice) > (tickSize * 1.01));
                if (greaterThanOneTickUp) {
                    ChartUtils.logInfo("Pacer: Limit price for order " + order.getId() + " has > 1 tick change  oldPrice=" + oldLimitPrice + "  newPrice=" + newLimitPrice);
                    delay = 0;
                }
            }
        }
        return delay;
    }    

    /**
     * Static accessors let same-package classes such as OrderDispatcher reach the private
     * requiresPacing and timer map.
     */
    static boolean canPace(OrderPacer pacer, Order order) {
        return pacer.requiresPacing(order);
    }

    static Map getOrderTimers(OrderPacer pacer) {
        return pacer.orderTimers;
    }
}
