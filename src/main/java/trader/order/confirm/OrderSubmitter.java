package trader.order.confirm;

import jalrotor.models.Callback;

import jclient.AppContext;
import jclient.Order;

import jfix.FieldReader;
import jfix.WhatIfResult;

import jutils.ChartUtils;

import talrenex.OrderRequest;

/**
 * Asks the server for the what-if of the order under confirmation (its margin and commission),
 * and shows the answer in the confirmation's view on the event thread: the panels are updated, or
 * the reason the server would reject the order is shown. An answer that comes after the view
 * closed is dropped.
 */
class OrderSubmitter {
	/** The tag of the initial margin after the order, which an accepted what-if always has. */
	private static final int INIT_MARGIN = 6092;
	private static final int TEXT = 58;

	private final OrderConfirmView view;
	private volatile boolean active = true;
	private volatile String rejectReason;

	OrderSubmitter(OrderConfirmView view) {
		this.view = view;
	}

	/** Sends the what-if of the request's order. */
	void submit(final OrderRequest request) {
		final Order order = request.getOrder();
		AppContext.getInstance().getOrderService().requestWhatIf(order, new Callback<FieldReader>() {
			public void execute(FieldReader answer) {
				if (answer == null || !answer.containsKey(Integer.valueOf(INIT_MARGIN))) {
					rejectReason = answer == null ? "No answer from the server" : answer.getString(TEXT);
					ChartUtils.runLater(new SubmitOrderTask(OrderSubmitter.this, request, order));
				} else {
					final WhatIfResult result = new WhatIfResult(answer);
					ChartUtils.runLater(new Runnable() {
						public void run() {
							if (active) {
								view.getConfirmation().setPreview(result);
								new UpdateStateTask(OrderSubmitter.this).run();
								view.finish();
							}
						}
					});
				}
			}
		});
	}

	/** The view closed: answers that still come are dropped. */
	void cancel() {
		active = false;
	}

	static OrderConfirmView getModel(OrderSubmitter submitter) {
		return submitter.view;
	}

	static boolean isActive(OrderSubmitter submitter) {
		return submitter.active;
	}

	/** Why the server would reject the order: the text of its answer, or a general reason. */
	static String getRejectReason(OrderSubmitter submitter, OrderRequest request, Order order) {
		return ChartUtils.isEmpty(submitter.rejectReason) ? "Order_rejected" : submitter.rejectReason;
	}
}
