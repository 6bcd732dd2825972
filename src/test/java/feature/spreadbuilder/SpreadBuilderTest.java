/*
 * Checks the spread builder from leg selection to submission. Two option legs picked through
 * SpreadBuilderUi join into one combo order, whose label, leg sides and order type are checked,
 * and reversing flips a leg. An OrderModelHandler bound to a submit button takes that order. Other
 * tests hand the handler a ready combo order, and set a callback on the builder that reshapes the
 * order it returns.
 */
package feature.spreadbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import org.junit.Test;

import elrelin.SecDef;

import feature.font.FontType;
import feature.spreadbuilder.ui.OrderModelHandler;

import jclient.Article;
import jclient.Order;
import jclient.OrderCreator;

import jfix.SecType;
import jfix.Side;

import jibtypes.OrderType;

import jutils.KeyedChangeListener;

import pelbetec.selection.SelectionEvent;

import trader.action.ChainAction;

import veldaren.plaf.buttons.ActionButton;

/**
 * The spread builder job: legs picked in the builder join into one combo order, which the
 * builder panel's submit button takes (through the panel's order handler).
 */
public class SpreadBuilderTest {

    /**
     * Builds an option article carrying only a conid, a symbol and the OPT type; the conid is what
     * the combo label and findLeg later key on.
     */
    private static Article option(int conid, String symbol) {
        SecDef def = new SecDef();
        def.setConid(conid);
        def.setSymbol(symbol);
        def.setSecType(SecType.OPT);
        return new Article(null, def, null);
    }

    @Test
    public void legsJoinIntoAComboOrderThatTheSubmitButtonTakes() {
        SpreadBuilderUi ui = new SpreadBuilderUi(null);
        SpreadBuilder builder = ui.getSpreadBuilder();
        ui.select(option(101, "AAPL"), Side.BUY, SelectionEvent.NONE);
        // One selected leg leaves the builder without an order; the second select makes one.
        assertFalse("one leg makes no spread", builder.hasOrder());
        ui.select(option(102, "AAPL"), Side.SELL, SelectionEvent.NONE);

        assertTrue(builder.hasOrder());
        Order order = builder.getOrder();
        assertTrue(order.getContract().isComboContract());
        assertEquals(2, order.getContract().getCombo().size());
        // The leg keeps the side it was selected with, compared as its FIX side code.
        assertEquals(Side.SELL.getFixSide(), order.getContract().getCombo().findLeg(102).getSide());
        // the server knows the combination by its label; it goes at the market until priced
        assertEquals("101:1,102:-1", order.getContract().getComboLabel());
        assertEquals(OrderType.MARKET, order.getOrderType());
        // The order fetched before is checked again, so setting a spread price turns that same
        // order from MARKET to LIMIT.
        builder.setSpreadPrice(1.5);
        assertEquals(OrderType.LIMIT, order.getOrderType());

        // The reverse action is given a null event; afterwards the leg first sold reads Buy.
        builder.getReverseAction().actionPerformed(null);
        assertEquals(Side.BUY.getFixSide(), builder.getOrder().getContract().getCombo().findLeg(102).getSide());

        // The action's body is empty: the button serves only as the handler's target, whose
        // enabled state is checked.
        ActionButton submit = new ActionButton(new ChainAction("Submit") {
            public void actionPerformed(ActionEvent e) {
            }
        }, FontType.OPTION_CHAIN);
        OrderModelHandler handler = new OrderModelHandler(builder, submit);
        Order joined = builder.getOrder();
        // The first updateOrder returns null but enables the button; a second call with the same
        // order returns a new Order, not the one passed in.
        assertEquals(null, handler.updateOrder(joined));
        assertTrue("the button takes the combo order", submit.isEnabled());
        Order edited = handler.updateOrder(joined);
        assertNotNull(edited);
        assertNotSame(joined, edited);
    }

    @Test
    public void aComboOrderIsTakenWhileTheBuilderAllowsCombos() {
        SecDef def = new SecDef();
        def.setConid(105);
        def.setSymbol("IBM");
        def.setSecType(SecType.BAG);
        Article combo = new Article(null, def, null) {
            public boolean isComboContract() {
                return true;
            }
        };
        SpreadBuilder builder = new SpreadBuilderUi(null).getSpreadBuilder();
        assertTrue(builder.allowsCombos());
        ActionButton submit = new ActionButton(new ChainAction("Submit") {
            public void actionPerformed(ActionEvent e) {
            }
        }, FontType.OPTION_CHAIN);
        // Disabled first, so the enabled state at the end can only come from updateOrder.
        submit.setEnabled(false);
        new OrderModelHandler(builder, submit).updateOrder(new Order(null, false, combo));
        assertTrue("the button takes the combo order", submit.isEnabled());
    }

    @Test
    public void theConfigurerShapesEachOrderMade() {
        SpreadBuilderUi ui = new SpreadBuilderUi(null);
        SpreadBuilder builder = ui.getSpreadBuilder();
        ui.select(option(103, "MSFT"), Side.BUY, SelectionEvent.NONE);
        ui.select(option(104, "MSFT"), Side.BUY, SelectionEvent.NONE);
        // Two bought legs give a Buy order, FIX side '1'. Once the callback is set, the next
        // getOrder comes out as a Sell ('2') of quantity 3 with no new selection.
        assertEquals('1', builder.getOrder().getSide());
        builder.setCallback(new KeyedChangeListener<OrderCreator>() {
            public void onChange(OrderCreator creator) {
                creator.setSide('2');
                creator.setQuantity(3);
            }
        });
        assertEquals('2', builder.getOrder().getSide());
        assertEquals(3, builder.getOrder().getQuantity());
    }
}
