package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jalrotor.models.Callback;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;

import org.junit.Test;

/**
 * The what-if of an order as the order service asks the stand-in server for it: the answer reads
 * into the margin and equity changes and the commission; a contract the server does not know gives
 * no margins, so every change stays absent.
 */
public class WhatIfResultTest {

	@Test
	public void whatIfAnswerGivesTheMarginAndEquityChanges() throws Exception {
		AppContext context = StandInLogin.login();
		WhatIfResult result = whatIf(context, StandInLogin.stock("IBM"));
		assertTrue(result.getInitMarginChange() > 0 && result.getInitMarginChange() != Double.MAX_VALUE);
		assertEquals(result.getInitMarginChange() * 0.8, result.getMaintMarginChange(), 0.01);
		assertEquals(-result.getCommission(), result.getEquityChange(), 1e-9);
		assertTrue(result.hasCommission() && !result.hasMinMaxCommission());
		assertEquals("", result.formatCommissionRange());

		Article unknown = new Article();
		WhatIfResult refused = whatIf(context, unknown);
		assertFalse(refused.hasCommission());
		assertEquals(Double.MAX_VALUE, refused.getInitMarginChange(), 0);
		assertEquals(Double.MAX_VALUE, refused.getEquityChange(), 0);
	}

	private static WhatIfResult whatIf(AppContext context, Article contract) throws Exception {
		Order order = new Order(null, false, contract);
		order.setSide(Side.SIDE_BUY);
		order.setQuantity(100);
		final BlockingQueue<FieldReader> answers = new ArrayBlockingQueue<FieldReader>(1);
		context.getOrderService().requestWhatIf(order, new Callback<FieldReader>() {
			public void execute(FieldReader answer) {
				answers.add(answer);
			}
		});
		return new WhatIfResult(answers.poll(30, TimeUnit.SECONDS));
	}
}
