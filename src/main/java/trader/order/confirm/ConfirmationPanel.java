package trader.order.confirm;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.ChartUtils;

import trader.common.ComponentFactory;

/**
 * The base of the panels of an order confirmation: a panel that builds its components once, and
 * shows the state of the confirmation model it is attached to, refreshed on each change.
 */
public abstract class ConfirmationPanel extends JPanel {
	private OrderConfirmModel model;
	private boolean built;

	/** Creates the panel's components; run once. */
	protected abstract void buildComponents();

	/** Shows the model's state after it changed; the panel's own way of showing it. */
	protected abstract void onModelChanged();

	/** Shows the current state again. */
	public void onRefresh() {
		onModelChanged();
	}

	/** Builds the components, once, and shows the model's state. */
	public void init() {
		if (built) {
			return;
		}
		built = true;
		buildComponents();
		onModelChanged();
	}

	public OrderConfirmModel getModel() {
		return model;
	}

	/** Attaches the panel to the model, leaving the one it followed before. */
	public void setModel(OrderConfirmModel model) {
		if (this.model != null) {
			this.model.removePanel(this);
		}
		this.model = model;
		if (model != null) {
			model.addPanel(this);
		}
		if (built) {
			onModelChanged();
		}
	}

	static void modelChanged(ConfirmationPanel panel) {
		if (panel.built) {
			panel.onModelChanged();
		}
	}

	/** The text with a marker (such as a footnote sign) after it. */
	protected String appendMarker(String text, char marker) {
		return text + marker;
	}

	/** Gives the labels the standard font of the panels. */
	protected void styleComponents(JLabel[] labels) {
		for (JLabel label : labels) {
			label.setFont(ComponentFactory.getStandardFont(label.getFont() == null ? 0 : label.getFont().getStyle()));
		}
	}

	/** An amount with two decimals; empty when it is not given. */
	protected String formatNumber(double value) {
		return ChartUtils.isValid(value) ? ChartUtils.formatNumber(value) : "";
	}
}
