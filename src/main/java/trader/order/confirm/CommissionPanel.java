package trader.order.confirm;

import java.awt.GridLayout;

import javax.swing.JLabel;

import jfix.OrderPreview;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;

/**
 * The commission of the order under confirmation, as its what-if gives it (the most it can be,
 * when it is a range).
 */
class CommissionPanel extends ConfirmationPanel {
	private final ValueLabel commission = new ValueLabel(4);

	@Override
	protected void buildComponents() {
		setLayout(new GridLayout(1, 2, 8, 2));
		setBorder(ComponentFactory.createTitledBorder("Commission"));
		add(new JLabel("Commission"));
		add(commission);
	}

	@Override
	protected void onModelChanged() {
		OrderPreview preview = getModel() == null ? null : getModel().getPreview();
		if (preview == null) {
			commission.setText(getModel() != null && getModel().isFinished() ? ChainTags.NOT_AVAILABLE.getText() : "");
		} else if (preview.hasMinMaxCommission()) {
			commission.setText(formatNumber(preview.getMaxCommission()));
		} else {
			commission.setText(preview.hasCommission() ? formatNumber(preview.getCommission()) : ChainTags.NOT_AVAILABLE.getText());
		}
	}
}
