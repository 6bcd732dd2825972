package trader.order;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.Order;
import jclient.OrderObservable;
import jclient.order.OcoScope;

import jfix.FixOrderState;

import trader.order.proc.OcoGroupHandler;
import trader.order.proc.SubmitPolicy;

/**
 * The order services job: a new limit price of a working order goes to the session through the
 * pacer: the first change at once, a sell price that rises again soon after waits its turn, one
 * that drops more than a tick goes at once; a buy price that rises more than a tick goes at once.
 */
public class OrderPacerTest {

	/** The session of the test: it keeps the orders it is asked to send. */
	private static final class SentOrders extends OrderSession {
		final List<Double> sentPrices = new CopyOnWriteArrayList<Double>();

		@Override
		public void transmit(Order order, boolean whatIf, boolean urgent, boolean silent, OcoScope scope, OrderHandler handler) {
			sentPrices.add(Double.valueOf(order.getLimitPrice()));
		}

		@Override
		public void submit(Order order, int mode, OcoScope scope) {
		}

		@Override
		public void refreshOrder(Order order, RefreshHandler handler, OrderCallback callback) {
		}

		@Override
		protected void submit(SubmitPolicy policy, SubmitCallbackListener listener) {
		}

		@Override
		public OrderCache getOrderCache() {
			return null;
		}

		@Override
		public OcoGroupHandler getValidator() {
			return null;
		}

		@Override
		public HedgeHandler getHedgeHandler() {
			return null;
		}

		@Override
		public void schedule(Runnable task) {
			task.run();
		}
	}

	@Test
	public void priceChangesArePacedByTheirDirection() throws Exception {
		SentOrders session = new SentOrders();
		OrderObservable observable = new OrderObservable();
		new TimedOrderPacer(session, observable);
		Order order = new Order();
		order.setSide('2');
		order.setState(FixOrderState.PENDING_CANCEL);
		order.setLimitPrice(10.50);
		observable.fireLimitPriceChanged(order, 10.00, 10.50, 0.01);
		assertEquals(1, session.sentPrices.size());

		order.setLimitPrice(10.60);
		observable.fireLimitPriceChanged(order, 10.50, 10.60, 0.01);
		assertEquals(1, session.sentPrices.size());
		Thread.sleep(900);
		assertEquals(2, session.sentPrices.size());

		order.setLimitPrice(10.20);
		observable.fireLimitPriceChanged(order, 10.60, 10.20, 0.01);
		assertEquals(3, session.sentPrices.size());
		assertEquals(10.20, session.sentPrices.get(2).doubleValue(), 1e-9);
	}

	@Test
	public void aBuyPriceRaisedTowardsTheMarketGoesAtOnce() throws Exception {
		SentOrders session = new SentOrders();
		OrderObservable observable = new OrderObservable();
		new TimedOrderPacer(session, observable);
		Order order = new Order();
		order.setSide('1');
		order.setState(FixOrderState.PENDING_CANCEL);
		observable.fireLimitPriceChanged(order, 10.00, 10.50, 0.01);
		observable.fireLimitPriceChanged(order, 10.50, 10.60, 0.01);
		assertEquals(2, session.sentPrices.size());
	}
}
