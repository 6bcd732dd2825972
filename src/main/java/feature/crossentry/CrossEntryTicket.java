/*
 * Order ticket panel for cross entry that validates orders before transmit and diverts eligible
 * orders into the cross-order path. Validation runs only for orders in state P. It checks that the
 * panel can transmit, stamps the issuer, runs the OCO-group validator, and shows any failure later
 * on a timer. sendOrder and submitOrder send a duplicate of the order to the cross order manager
 * when the contract is non-empty and not direct routed, each with its own callback; otherwise the
 * superclass path runs. A confirmed cross pair is registered, given defaults, recorded on the
 * view, and its first order is added to the order manager.
 */
package feature.crossentry;

import feature.blotter.crossorder.CrossOrderConfirmation;
import feature.crossorder.CrossOrderCallback;
import feature.crossorder.CrossOrderManager;
import feature.crossorder.CrossOrderPair;
import feature.font.FontType;

import java.awt.Window;

import javax.swing.ActionMap;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.FixOrderState;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;
import trader.order.proc.CloningType;
import trader.order.proc.OcoGroupHandler;
import trader.order.proc.OrderDefaults;
import trader.order.proc.ValidationResult;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderTicketPanel;
import trader.permticket.flowline.ValidationDisplay;

import obtator.jutils.thread.DelayedTimer;

public class CrossEntryTicket extends OrderTicketPanel {
	private static AppContext getAppContext() {
		return AppContext.getInstance();
	}

	private CrossEntryState getView() {
		return (CrossEntryState) getModel();
	}

	public CrossEntryTicket(EmbedOrderState model) {
		super(model);
	}

	@Override
	protected FontType getFontType() {
		return FontType.CROSS_ENTRY;
	}

	@Override
	protected boolean validateOrder(char issuer) {
		// Orders in any state other than P pass without any checks.
		if (getModel().getOrder().getState() != FixOrderState.P)
			return true;

		CrossEntryPanel model = (CrossEntryPanel) getModel().getPlugin().getWintab().getContentView();

		if (!model.canTransmit())
			return false;

		getModel().getOrder().setIssuer(issuer);

		OcoGroupHandler monitor = getOrderService().getValidator();

		boolean isOkToSubmit = monitor.validate(getModel().getOrder(), OcoScope.ALL_OCO_GROUPED);

		if (isOkToSubmit) {
			return true;
		}

		ValidationResult validationResult = monitor.getResult();
		// The result is taken before reset so it is still available for display.
		monitor.reset();

		Window window = SwingUtilities.getWindowAncestor(getMainButton());
		CrossEntryPanel view =
			(CrossEntryPanel) SwingUtilities.getAncestorOfClass(
				CrossEntryPanel.class, getMainButton());

		// Without both a window and an enclosing CrossEntryPanel there is nowhere to show the
		// result, so the submission is refused.
		if (window == null || view == null) {
			ChartUtils.logWarning("Unable to present OE "
				+ "validation: window=" + window + " view=" + view);
			return false;
		}

		// The display is deferred through DelayedTimer, and the method returns false at once, so
		// the order is not sent.
		DelayedTimer.schedule(10, new ValidationTask(this, validationResult, window, view));

		return false;
	}

	public static void routeValidation(
		CrossEntryPanel config,
		ValidationResult result) {
		// Inline display is tried first, and the dialog is used only when the inline display
		// declines.
		if (ValidationDisplay.showInline(config, result))
			return;

		ValidationDisplay.showDialog(config, result);
	}

	@Override
	public void bindActions(ActionMap actionMap) {
		// New or locked orders get no transmit key binding.
		boolean isActionLocked = Order.isNew(getModel().getOrder())
			|| getModel().getOrder().isLocked();

		if (!isActionLocked) {
			actionMap.put(ChainTags.TRANSMIT, getAcceptAction());
		}
	}

	@Override
	protected void sendOrder(Order order) {
		if (canCross(order)) {
			sendCrossOrder(order, new CrossApplyCallback(this, order));
			return;
		}

		super.sendOrder(order);
	}

	@Override
	protected void submitOrder(Order order) {
		if (canCross(order)) {
			sendCrossOrder(order, new CrossReplaceCallback(this, order));
			return;
		}

		super.submitOrder(order);
	}

	private void sendCrossOrder(Order order, CrossOrderCallback callback) {
		// The manager receives a duplicate, so the ticket's own order object is not the one
		// submitted.
		Order div = new Order(order, CloningType.DUPLICATE);
		CrossOrderManager.prepare(div);

		try {
			CrossOrderManager crossOrderMgr =
				(CrossOrderManager) getAppContext().getServiceRegistry().lookup(
					"CrossOrderMgr");
			crossOrderMgr.submit(div, callback);
		} catch (Exception e) {
			ChartUtils.logError(e);
			// Lookup or submit exceptions are reported through the same callback the manager uses.
			callback.onCrossOrderError("Unable to send cross order: " + e.getMessage());
		}
	}

	private boolean canCross(Order order) {
		boolean isCross = !Article.isEmpty(order.getContract());

		if (isCross) {
			isCross = !order.getContract().isDirectRouted();
		}

		return isCross;
	}

	private void applyCrossOrder(CrossOrderPair div, Order clude) {
		// Declining the confirmation drops the pair with nothing registered.
		if (!CrossOrderConfirmation.confirm(
			SwingUtilities.getWindowAncestor(getMainButton()),
			div.getFirst(),
			div.getSecond()))
			return;

		getAppContext().getOrderRegistry().register(div.getFirst(), div.getFirst().getContract());
		getAppContext().getOrderRegistry().register(div.getSecond(), div.getSecond().getContract());

		OrderDefaults.apply(div.getFirst());
		OrderDefaults.apply(div.getSecond());

		getView().addCrossOrder(clude, div);
		// Only the first order of the pair is added to the order manager here.
		getAppContext().getOrderManager().addOrder(div.getFirst(), getOrderHandler());
	}

	static void accessApplyCrossOrder(CrossEntryTicket ticket, CrossOrderPair div, Order clude) {
		ticket.applyCrossOrder(div, clude);
	}
}
