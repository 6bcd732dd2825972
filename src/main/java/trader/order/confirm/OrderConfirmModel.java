package trader.order.confirm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Article;
import jclient.Order;

import jfix.OrderPreview;

/**
 * The state of the confirmation of one order, as its panels show it: the order, the preview of
 * its effect once the what-if answer is in, and whether the confirmation has finished. The panels
 * attached to it hear each change.
 */
public class OrderConfirmModel {
	private final Order order;
	private OrderPreview preview;
	private boolean finished;
	private final List<ConfirmationPanel> panels = new CopyOnWriteArrayList<ConfirmationPanel>();

	public OrderConfirmModel(Order order) {
		this.order = order;
	}

	public Order getOrder() {
		return order;
	}

	public Article getArticle() {
		return order.getArticle();
	}

	/** The cash the order moves: its quantity at its limit price (else the last price), times the multiplier. */
	public CashAmount getCashAmount() {
		Article article = order.getArticle();
		double price = jutils.ChartUtils.isValid(order.getLimitPrice()) ? order.getLimitPrice()
				: article.getRecord() == null ? Double.NaN : article.getRecord().getLast();
		return new CashAmount(order.getQuantity() * price * Math.max(1, article.getMultiplier()), article.getCurrencyCode());
	}

	public OrderPreview getPreview() {
		return preview;
	}

	public void setPreview(OrderPreview preview) {
		this.preview = preview;
		fireChanged();
	}

	public boolean isFinished() {
		return finished;
	}

	/** Marks the confirmation finished, with or without a preview. */
	public void finish() {
		finished = true;
		fireChanged();
	}

	void addPanel(ConfirmationPanel panel) {
		panels.add(panel);
	}

	void removePanel(ConfirmationPanel panel) {
		panels.remove(panel);
	}

	private void fireChanged() {
		for (ConfirmationPanel panel : panels) {
			ConfirmationPanel.modelChanged(panel);
		}
	}
}
