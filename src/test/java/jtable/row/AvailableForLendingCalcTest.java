package jtable.row;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jalrotor.def.AccountSpec;
import jalrotor.def.WMAccountSpec;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.StandInLogin;

import jibtypes.OrderType;

import trader.order.OrderHandler;

/**
 * The stock-lending calculator: the shares an account has to lend follow its position from the
 * server, and the lending rules cap what is lent by the limit less the lending already sold.
 */
public class AvailableForLendingCalcTest {

	@Test
	public void availableForLendingFollowsTheAccountsPosition() throws Exception {
		AppContext context = StandInLogin.login();
		Article msft = StandInLogin.stock("MSFT");
		long end = System.currentTimeMillis() + 20000;
		// the calculator counts the positions of a wealth-management account, kept under its code
		String account = context.getAccountManager().getDefaultAccount().getAccountId();
		AccountSpec spec = new WMAccountSpec(account, account);
		double before = AvailableForLendingCalc.getAvailableForLending(msft, spec, false);
		final double start = before == Double.MAX_VALUE ? 0 : before;
		Order order = new Order(null, false, msft);
		order.setSide('1');
		order.setQuantity(7);
		order.setOrderType(OrderType.MARKET);
		context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		double now = before;
		while (System.currentTimeMillis() < end
				&& (now = AvailableForLendingCalc.getAvailableForLending(msft, spec, false)) != start + 7) {
			Thread.sleep(100);
		}
		assertEquals(start + 7, now, 0);
	}

	@Test
	public void lendingRulesCapByTheLimitLessSoldLending() {
		// lendable 1000 - 300 sold, capped by the 500 held, less the 300 net short
		assertEquals(200, AvailableForLendingCalc.calcAvailableForLending(500, -800, 1000, 300), 0);
		// unknown positions and limit count as none
		assertEquals(0, AvailableForLendingCalc.calcAvailableForLending(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, 0), 0);
		assertEquals(400, AvailableForLendingCalc.calcLendingLimit(50, 1000, 600), 0);
		assertEquals(0, AvailableForLendingCalc.calcLendingLimit(50, 1000, 1200), 0);
	}
}
