package pelbetec.privatehk;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

// filter应用action
class ApplyFilterAction extends BaseAction {
	final PrivateHotkeyPanel owner;

	ApplyFilterAction(PrivateHotkeyPanel owner, java.lang.String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void perform(ActionEvent event) {
		// Shows the derivative source filtered with an empty filter array.
		PrivateHotkeyPanel.resultView(this.owner).show(
				PrivateHotkeyPanel
						.derivativeSource(this.owner)
						.findDerivatives(
								new feature.derivatives.DerivativeFilter[0]));
	}
}
