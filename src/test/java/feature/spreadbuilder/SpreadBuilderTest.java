package feature.spreadbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jclient.Article;
import jclient.Order;
import jclient.OrderCreator;

import jfix.Side;

import jibtypes.OrderType;

import jutils.KeyedChangeListener;

import pelbetec.selection.SelectionEvent;

/**
 * The legs picked in a spread builder make the combo order it sends: the combination of the legs,
 * bought at the market unless the user gives the spread a price; a configurer set on the builder
 * (as a combo position's close sets one) shapes the order.
 */
public class SpreadBuilderTest {

	@Test
	public void twoLegsMakeTheComboOrderOfTheirLabel() {
		SpreadBuilder builder = new SpreadBuilderUi(null).getSpreadBuilder();
		Article bought = talrenex.TradeEngineTest.stock(7201, "SBA");
		Article sold = talrenex.TradeEngineTest.stock(7202, "SBB");
		builder.addLeg(bought, Side.BUY, 1, SelectionEvent.NONE);
		assertFalse(builder.hasOrder());
		builder.addLeg(sold, Side.SELL, 2, SelectionEvent.NONE);
		Order order = builder.getOrder();
		assertEquals("7201:1,7202:-2", order.getContract().getComboLabel());
		assertEquals(OrderType.MARKET, order.getOrderType());
		builder.setSpreadPrice(1.5);
		assertEquals(OrderType.LIMIT, order.getOrderType());
		assertEquals(1.5, order.getLimitPrice(), 0);
		// the leg picked again takes the new side and ratio
		builder.addLeg(sold, Side.BUY, 1, SelectionEvent.NONE);
		assertEquals("7201:1,7202:1", builder.getOrder().getContract().getComboLabel());
		builder.getClearAction().actionPerformed(null);
		assertFalse(builder.hasOrder());
	}

	@Test
	public void theConfigurerShapesEachOrderMade() {
		SpreadBuilder builder = new SpreadBuilderUi(null).getSpreadBuilder();
		builder.addLeg(talrenex.TradeEngineTest.stock(7203, "SBC"), Side.BUY, 1, SelectionEvent.NONE);
		builder.addLeg(talrenex.TradeEngineTest.stock(7204, "SBD"), Side.BUY, 1, SelectionEvent.NONE);
		assertEquals('1', builder.getOrder().getSide());
		builder.setCallback(new KeyedChangeListener<OrderCreator>() {
			public void onChange(OrderCreator creator) {
				creator.setSide('2');
				creator.setQuantity(3);
			}
		});
		assertTrue(builder.hasOrder());
		assertEquals('2', builder.getOrder().getSide());
		assertEquals(3, builder.getOrder().getQuantity());
	}
}
