package trader.order.confirm;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import jclient.AppContext;

import jutils.ChartUtils;

import trader.common.ColorScheme;

/**
 * The status line of an order's confirmation, with its option box: whether the next orders go
 * without this confirmation. The status shows the state of the what-if: asked, in, or why the
 * server would reject the order.
 */
public class OrderConfirmPanel extends ConfirmationPanel {
	private final JLabel statusLabel = new JLabel(" ");
	private final JCheckBox optionCheckBox = new JCheckBox("Send orders without this preview");
	private final OptionListener optionListener;
	private String rejectText;

	OrderConfirmPanel(OptionListener optionListener) {
		this.optionListener = optionListener;
	}

	@Override
	protected void buildComponents() {
		setLayout(new BorderLayout(0, 4));
		optionCheckBox.setSelected(getContext().getConfig().getConfirmSettings().isAlternate());
		optionCheckBox.addActionListener(new CheckBoxListener(this));
		add(statusLabel, BorderLayout.CENTER);
		add(optionCheckBox, BorderLayout.SOUTH);
	}

	@Override
	protected void onModelChanged() {
		OrderConfirmModel model = getModel();
		if (rejectText != null) {
			statusLabel.setForeground(ColorScheme.NOTICE.getColor());
			statusLabel.setText("Rejected: " + rejectText);
		} else if (model == null || (!model.isFinished() && model.getPreview() == null)) {
			statusLabel.setText("Asking the server for the order's margin and commission...");
		} else {
			statusLabel.setText(model.getPreview() == null ? "No preview came; the order can still be sent."
					: "The order can be sent.");
		}
	}

	/** Shows why the server would reject the order. */
	void showReject(String text) {
		rejectText = text;
		onRefresh();
	}

	boolean isRejected() {
		return rejectText != null;
	}

	static AppContext getContext() {
		return AppContext.getInstance();
	}

	static JCheckBox getOptionCheckBox(OrderConfirmPanel panel) {
		return panel.optionCheckBox;
	}

	static OptionListener getOptionListener(OrderConfirmPanel panel) {
		return panel.optionListener;
	}

	static void refresh(OrderConfirmPanel panel) {
		panel.onRefresh();
	}

	/** The amount with its currency after it; the amount alone when the currency is empty. */
	static String formatWithCurrency(String amount, String currency) {
		return ChartUtils.isEmpty(currency) ? amount : amount + " " + currency;
	}
}
