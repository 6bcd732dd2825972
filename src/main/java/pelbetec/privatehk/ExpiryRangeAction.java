package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.text.ParseException;

import jutils.ChartUtils;

import javax.swing.JTextField;

import optionmodel.Expiry;

import trader.action.BaseAction;

/**
 * Filters the derivative source to the expiry range typed into the two fields and shows the
 * result.
 */
class ExpiryRangeAction extends BaseAction {
	final JTextField fromField;

	final JTextField toField;

	final PrivateHotkeyPanel             owner;

	ExpiryRangeAction(PrivateHotkeyPanel owner,
			java.lang.String name, JTextField fromField, JTextField toField) {
		super(name);
		this.owner = owner;
		this.fromField = fromField;
		this.toField = toField;
	}

	@Override
	public void perform(ActionEvent event) {
		// Both fields are parsed on every action, so the range follows their text at that moment.
		try {
			feature.derivatives.ExpiryRange range = new feature.derivatives.ExpiryRange(
					Expiry
							.parse(this.fromField
									.getText()),
					Expiry
							.parse(this.toField
									.getText()));
			PrivateHotkeyPanel.resultView(this.owner)
					.show(
							PrivateHotkeyPanel
									.derivativeSource(this.owner)
									.findDerivatives(range,
											PrivateHotkeyPanel
													.queryOptions(this.owner)));
		} catch (ParseException e) {
			// An unparsable expiry is reported against the panel.
			ChartUtils.showError(owner, e);
		}
	}
}
