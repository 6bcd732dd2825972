package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.text.ParseException;

import jutils.ChartUtils;

import javax.swing.JTextField;

import optionmodel.Expiry;

import trader.action.BaseAction;

/**
 * Unlike ExpiryRangeAction, searches by expiry and hands results to a callback instead of showing
 * them directly.
 */
class ExpiryRangeSearchAction extends BaseAction {
	final JTextField fromField;

	final JTextField toField;

	final PrivateHotkeyPanel             owner;

	ExpiryRangeSearchAction(PrivateHotkeyPanel owner,
			java.lang.String name, JTextField fromField, JTextField toField) {
		super(name);
		this.owner = owner;
		this.fromField = fromField;
		this.toField = toField;
	}

	@Override
	public void perform(ActionEvent event) {
		try {
			feature.derivatives.ExpiryRange range = new feature.derivatives.ExpiryRange(
					Expiry
							.parse(this.fromField
									.getText()),
					Expiry
							.parse(this.toField
									.getText()));
			PrivateHotkeyPanel.derivativeSource(this.owner)
					.loadDerivatives(range,
							new ExpiryRangeListener(this),
							PrivateHotkeyPanel
									.queryOptions(this.owner));
		} catch (ParseException e) {
			// An unparsable expiry is reported against the panel.
			ChartUtils.showError(owner, e);
		}
	}
}
