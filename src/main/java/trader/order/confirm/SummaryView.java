package trader.order.confirm;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;

import trader.common.tag.ChainTags;

/**
 * What the exposure panel shows while the exposure fee is not in: the cash the order moves.
 */
class SummaryView extends JPanel {
	final SidecarOrderPanel panel;
	private final JLabel label = new JLabel();

	SummaryView(SidecarOrderPanel panel) {
		super(new BorderLayout());
		this.panel = panel;
	}

	void init() {
		add(label, BorderLayout.CENTER);
		refresh();
	}

	/** The order's cash amount, or not available while the panel has no order. */
	void refresh() {
		OrderConfirmModel model = panel.getModel();
		if (model == null) {
			label.setText(ChainTags.NOT_AVAILABLE.getText());
			return;
		}
		Order order = model.getOrder();
		CashAmount cash = model.getCashAmount();
		label.setText("Amount: " + SidecarOrderPanel.formatValue(cash.getValue() * SidecarOrderPanel.signOf(order.getSide()),
				cash.getCurrency()));
	}
}
