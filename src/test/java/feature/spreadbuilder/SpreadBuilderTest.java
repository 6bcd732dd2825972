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

import jfix.SecType;
import jfix.Side;

import pelbetec.selection.SelectionEvent;

import trader.action.ChainAction;

import veldaren.plaf.buttons.ActionButton;

/**
 * The spread builder job: legs picked in the builder join into one combo order, which the
 * builder panel's submit button takes (through the panel's order handler).
 */
public class SpreadBuilderTest {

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
        assertFalse("one leg makes no spread", builder.hasOrder());
        ui.select(option(102, "AAPL"), Side.SELL, SelectionEvent.NONE);

        assertTrue(builder.hasOrder());
        Order order = builder.getOrder();
        assertTrue(order.getContract().isComboContract());
        assertEquals(2, order.getContract().getCombo().size());
        assertEquals(Side.SELL.getFixSide(), order.getContract().getCombo().getLeg(102).getSide());

        builder.getReverseAction().actionPerformed(null);
        assertEquals(Side.BUY.getFixSide(), builder.getOrder().getContract().getCombo().getLeg(102).getSide());

        ActionButton submit = new ActionButton(new ChainAction("Submit") {
            public void actionPerformed(ActionEvent e) {
            }
        }, FontType.OPTION_CHAIN);
        OrderModelHandler handler = new OrderModelHandler(builder, submit);
        Order joined = builder.getOrder();
        assertEquals(null, handler.updateOrder(joined));
        assertTrue("the button takes the combo order", submit.isEnabled());
        Order edited = handler.updateOrder(joined);
        assertNotNull(edited);
        assertNotSame(joined, edited);
    }
}
