package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jclient.AppContext;
import jclient.Order;

import jibtypes.OrderType;

import org.junit.Test;

/**
 * The requests the client writes, as the stand-in server reads them: an order (OrderRequest) that
 * fills, the day's trades (TradeRequest) that list its execution, and transfers (TransferRequest)
 * into a model and back, one of them for more than the model holds.
 */
public class OutgoingRequestsTest {

	@Test
	public void orderTradesAndTransfersAreTakenAsWritten() throws Exception {
		AppContext context = StandInLogin.login();
		Order order = new Order(null, false, StandInLogin.stock("IBM"));
		order.setSide(Side.SIDE_BUY);
		order.setQuantity(10);
		order.setOrderType(OrderType.MARKET);
		context.getOrderSession().transmit(order, false, false, false);
		for (long end = System.currentTimeMillis() + 30000; !order.isFilled() && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		assertEquals(10, order.getFilledQuantity());

		final BlockingQueue<Map<Integer, String>> trades = new ArrayBlockingQueue<Map<Integer, String>>(8);
		context.getConnection().expect("T.1", new Handler() {
			public void handle(Message message) {
				Map<Integer, String> fields = new TreeMap<Integer, String>();
				for (MessageReader reader = new MessageReader(message.getBody()); reader.hasNext();) {
					FixField field = reader.next();
					fields.put(field.getTag(), field.getValue());
				}
				trades.add(fields);
			}
		});
		assertTrue(context.send(new TradeRequest(new Date(), "T.1")));
		Map<Integer, String> execution = trades.poll(30, TimeUnit.SECONDS);
		assertEquals("IBM 10", execution.get(55) + " " + execution.get(32));
		assertEquals("1", trades.poll(30, TimeUnit.SECONDS).get(6203));

		String account = execution.get(1);
		assertNull(transfer(new TransferRequest(account, "Growth", "Core", "USD", 1000, 1)));
		assertEquals("Not enough cash in Growth: 1000", transfer(new TransferRequest(account, "Core", "Growth", "USD", 5000, 2)));
		assertNull(transfer(new TransferRequest(account, "Core", "Growth", "USD", 0, 3)));
	}

	/** Sends the transfer; the server's ack comes under its id: null, or why it was refused. */
	private static String transfer(TransferRequest request) throws InterruptedException {
		final BlockingQueue<Ack> acks = new ArrayBlockingQueue<Ack>(1);
		AppContext.getInstance().getConnection().expect(String.valueOf(request.getTransferId()), new Handler() {
			public void handle(Message message) {
				acks.add(Ack.of(message));
			}
		});
		assertTrue(AppContext.getInstance().send(request));
		return acks.poll(30, TimeUnit.SECONDS).getError();
	}
}
