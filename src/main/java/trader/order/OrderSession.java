package trader.order;

import jclient.AppContext;
import jclient.Order;
import jclient.order.OcoScope;

import trader.order.proc.OcoGroupHandler;
import trader.order.proc.SubmitPolicy;

/**
 * The order service of the trading session: it sends, refreshes and submits the orders of the
 * client. The session of the connection to the server implements the sending; the one made last
 * is the instance the client runs with.
 */
public abstract class OrderSession {
	private static OrderSession instance;

	private boolean batchMode;

	protected OrderSession() {
		instance = this;
	}

	public static OrderSession getInstance() {
		return instance;
	}

	public static AppContext getApp() {
		return AppContext.getInstance();
	}

	/**
	 * Sends the order, with the orders of its OCO group in the given scope; the handler takes the
	 * order once it is sent. whatIf only asks for its margin effect.
	 */
	public abstract void transmit(Order order, boolean whatIf, boolean urgent, boolean silent, OcoScope scope,
			OrderHandler handler);

	/** Sends the order alone, and leaves it as sent. */
	public void transmit(Order order, boolean whatIf, boolean urgent, boolean silent) {
		transmit(order, whatIf, urgent, silent, null, OrderHandler.DEFAULT);
	}

	/**
	 * Submits the order, with the orders of its OCO group in the scope, in the mode (OrderConstants:
	 * ACCEPT_MODE accepts it into the client's orders without sending it).
	 */
	public abstract void submit(Order order, int mode, OcoScope scope);

	/**
	 * Makes the order that the creator describes for the contract and hands it to the listener
	 * later, on the event thread, as filled in; it is not sent: whoever placed it sends it when it
	 * is to go. Without an order type it is a market order.
	 */
	public void dispatchOrderLater(jclient.Article contract, jclient.OrderCreator creator, final OrderListener listener) {
		final Order order = new Order(null, false, contract);
		order.setSide(creator.getSide());
		order.setQuantity((int) Math.round(creator.getQuantity()));
		order.setAccountSpec(creator.getAccount());
		order.setOrderRef(creator.getOrderRef());
		order.setOrderType(creator.getOrderType() != null ? creator.getOrderType() : jibtypes.OrderType.MARKET);
		if (app.AccountPosition.isSet(creator.getLimitPrice()) && creator.getLimitPrice() != 0) {
			order.setLimitPrice(creator.getLimitPrice());
		}
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				listener.onFill(order, null);
			}
		});
	}

	/** Sends the order that the user confirmed; the listener hears once it is sent. */
	public void confirm(Order order, OcoScope scope, final SubmitCallbackListener listener) {
		transmit(order, false, false, false, scope, new OrderHandler() {
			public void handle(Order sent) {
				listener.done();
			}
		});
	}

	/** Asks the server for the order's current state. */
	public abstract void refreshOrder(Order order, RefreshHandler handler, OrderCallback callback);

	/** Submits the orders of the policy, and tells the listener when done. */
	protected abstract void submit(SubmitPolicy policy, SubmitCallbackListener listener);

	public abstract OrderCache getOrderCache();

	public abstract OcoGroupHandler getValidator();

	/** Prepares the hedge of an order whose hedging is not automatic. */
	public abstract HedgeHandler getHedgeHandler();

	/** Runs the task on the session's own thread. */
	public abstract void schedule(Runnable task);

	/** Called once the start-up orders have been loaded. */
	protected void onStartupFinished() {
	}

	public boolean isBatchMode() {
		return batchMode;
	}

	public static void submit(OrderSession session, SubmitPolicy policy, SubmitCallbackListener listener) {
		session.submit(policy, listener);
	}

	/** Sends the orders one after the other, in one batch. */
	public static void process(OrderSession session, Order[] orders) {
		boolean batch = session.batchMode;
		session.batchMode = true;
		try {
			for (Order order : orders) {
				session.transmit(order, false, false, false);
			}
		} finally {
			session.batchMode = batch;
		}
	}

	public static void doRefresh(OrderSession session, Order order, RefreshHandler handler, OrderCallback callback,
			boolean force) {
		if (force || !Order.isEmpty(order)) session.refreshOrder(order, handler, callback);
	}

	public static void finishStartup(OrderSession session) {
		session.onStartupFinished();
	}
}
