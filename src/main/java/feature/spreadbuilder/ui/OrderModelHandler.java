/*
 * Links one spread order to the submit button. updateOrder accepts spread orders, and combo orders
 * when the builder allows combos. It keeps the accepted order as currentOrder, observes it, and
 * holds a duplicated clone together with a details snapshot. Model changes reach onModelChanged
 * through the observer; it re-clones and then runs updateOrder again. The button's label, colors
 * and active state follow the order's transmission state and whether its details still match.
 * destroy drops the observer and releases the clone.
 */
package feature.spreadbuilder.ui;

import jattrib.Attribute;
import jattrib.attribs.OrderRef;
import jattrib.attribs.holder.ExchangeHolder;
import jattrib.attribs.holder.LimitPriceHolder;
import jattrib.attribs.holder.OrderTypeHolder;
import jattrib.attribs.holder.TIFHolder;

import java.awt.Color;
import java.util.Observer;

import javax.swing.SwingUtilities;

import jclient.Article;
import jclient.Order;

import jfix.FixOrderState;

import veldaren.plaf.buttons.ActionButton;

import jutils.ChartUtils;
import jutils.UiColors;

import trader.common.tag.ChainTags;
import trader.order.proc.CloningType;

import feature.details.common.DetailsHolder;
import feature.details.common.DetailsListener;
import feature.spreadbuilder.SpreadBuilder;

import obtator.trader.common.Disposable;

public class OrderModelHandler implements Disposable {

    private final SpreadBuilder spreadBuilder;
    private final ActionButton button;
    private final DetailsHolder detailsHolder;
    /**
     * Passed to detailsHolder.verify when a transmitted order is checked against its loaded
     * details.
     */
    private final DetailsListener detailsListener = new DetailsChangeListener(this);
    private final Runnable refreshTask = new OrderStatusTask(this);
    /**
     * Attached to currentOrder only while that order is held, and removed whenever the order is
     * replaced or dropped.
     */
    private final Observer modelObserver = new SpreadObserver(this);

    /**
     * Duplicate of currentOrder, released before every replacement; it is what updateOrder returns
     * for an untransmitted current order.
     */
    private Order cloneOrder;
    private Order currentOrder;

    public OrderModelHandler(SpreadBuilder spreadBuilder, ActionButton button) {
        this.spreadBuilder = spreadBuilder;
        this.button = button;
        this.detailsHolder = new DetailsHolder();

    }

    /**
     * Accepts an order only if it is non-empty and supported, and its contract is either a spread
     * or a combo while allowsCombos() is true. Any other order clears the state and disables the
     * button. Returns the clone only for the current, untransmitted order, and null in every other
     * case.
     */
    public Order updateOrder(Order source) {

        // A call from outside the event thread only logs a warning and then continues.
        if (!SwingUtilities.isEventDispatchThread()) {
            ChartUtils.warn("Model event should be in AWT only");
        }

        // orders this handler cannot take drop the current state
        if (Order.isEmpty(source) || Article.isUnsupported(source.getContract())
                || !(source.getContract().isComboContract() && spreadBuilder.allowsCombos() || source.getContract().isSpreadContract())) {

            // remove listener for old order before assigning it.
            if (!Order.isEmpty(this.currentOrder)) {
                this.currentOrder.removeModelObserver(this.modelObserver);
            }

            this.currentOrder = null;

            if (!Order.isEmpty(this.cloneOrder)) {
                this.cloneOrder.release();
                this.cloneOrder = null;
            }

            this.setButtonState(false);

            this.button.setEnabled(false);

            return null;
        }

        // update coming from the clone held by this handler
        if (source == this.cloneOrder) {
            this.setButtonState(true);

            return null;
        }

        // Every acceptable order other than the clone enables the button.
        this.button.setEnabled(true);

        // another order: take it over and observe it
        if (this.currentOrder == null || this.currentOrder != source) {

            if (!Order.isEmpty(this.currentOrder)) {
                this.currentOrder.removeModelObserver(this.modelObserver);
            }

            this.currentOrder = source;

            // The details are loaded before cloning, so later verify calls compare against this
            // order's values at takeover.
            this.detailsHolder.load(source);

            if (!Order.isEmpty(this.cloneOrder)) {
                this.cloneOrder.release();
            }

            this.cloneOrder = new Order(source, CloningType.DUPLICATE);

            // A new order in state P leaves the button inactive.
            this.setButtonState(source.getState() != FixOrderState.P);

            this.currentOrder.addModelObserver(this.modelObserver);

            return null;
        }

        // Here source is already currentOrder.
        if (source.isTransmitted()) {

            // In state P the snapshot and clone are refreshed, and the button stays inactive.
            if (source.getState() == FixOrderState.P) {
                this.detailsHolder.load(source);

                if (!Order.isEmpty(this.cloneOrder)) {
                    this.cloneOrder.release();
                }

                this.cloneOrder = new Order(source, CloningType.DUPLICATE);

                this.setButtonState(false);

                return null;
            }

            // Unchanged details keep Submit active, since state P has already returned above.
            if (this.detailsHolder.verify(source, this.detailsListener)) {
                this.setButtonState(source.getState() != FixOrderState.P);

                return null;
            }

            // Details that differ from the snapshot switch the button to a black Modified label on
            // warning colors, with the label inactive.
            this.button.getLabel().setText(ChainTags.MODIFIED.text());
            this.button.setBackgroundColor(UiColors.WARNING_COLOR);
            this.button.setHoverColor(UiColors.WARNING_HOVER_COLOR);
            this.button.setPressedColor(UiColors.WARNING_PRESSED_COLOR);
            this.button.getLabel().setTextColor(Color.BLACK);
            this.button.getLabel().setActive(false);

            return null;
        }

        // An untransmitted current order keeps Submit active, and its clone is returned for the
        // caller to write back.
        this.setButtonState(true);

        return this.cloneOrder;
    }

    /**
     * The status text is the current order's state description, or the no-order text, with one
     * trailing period removed.
     */
    public String getStatusText() {
        String text = !Order.isEmpty(this.currentOrder) ? ChartUtils.toText(this.currentOrder.getState().describe(this.currentOrder)) : ChainTags.NO_ORDER.text();

        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }

        return text;
    }

    /**
     * Ignores empty orders and any order other than currentOrder. The current order is
     * re-snapshotted and re-cloned, then passed to updateOrder, which skips the takeover branch
     * because it is already current; the clone that updateOrder may return is discarded here.
     */
    public void onModelChanged(Order order) {
        if (Order.isEmpty(order)) {
            return;
        }

        if (order != this.currentOrder) {
            return;
        }

        this.detailsHolder.load(order);

        if (!Order.isEmpty(this.cloneOrder)) {
            this.cloneOrder.release();
        }

        this.cloneOrder = new Order(order, CloningType.DUPLICATE);

        this.updateOrder(order);
    }

    /**
     * Every call also resets the label text to Submit, which replaces a Modified label.
     */
    private void setButtonState(boolean enabled) {
        this.button.getLabel().setActive(enabled);
        this.button.getLabel().setText(ChainTags.SUBMIT.text());
        this.button.updateState();
    }

    /**
     * Accepts only these five attribute kinds: order type, limit price, order reference, exchange
     * and time in force.
     */
    private boolean isSupportedAttribute(Attribute<?> modifier) {
        return modifier instanceof OrderTypeHolder || modifier instanceof LimitPriceHolder || modifier instanceof OrderRef || modifier instanceof ExchangeHolder
            || modifier instanceof TIFHolder;
    }

    static boolean isSupported(OrderModelHandler handler, Attribute<?> modifier) {
        return handler.isSupportedAttribute(modifier);
    }

    static Order getCurrentOrder(OrderModelHandler handler) {
        return handler.currentOrder;
    }

    static Runnable getRefreshTask(OrderModelHandler handler) {
        return handler.refreshTask;
    }

    static SpreadBuilder getSpreadBuilder(OrderModelHandler handler) {
        return handler.spreadBuilder;
    }

    /**
     * Same cleanup as the rejection path in updateOrder, except that the button is left untouched.
     */
    @Override
    public void destroy() {

        if (!Order.isEmpty(this.currentOrder)) {
            this.currentOrder.removeModelObserver(this.modelObserver);
        }

        this.currentOrder = null;

        if (!Order.isEmpty(this.cloneOrder)) {
            this.cloneOrder.release();
            this.cloneOrder = null;
        }
    }
}
