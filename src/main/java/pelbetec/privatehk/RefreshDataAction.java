package pelbetec.privatehk;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class RefreshDataAction extends BaseAction {
	final PrivateHotkeyPanel owner;

	RefreshDataAction(PrivateHotkeyPanel owner, java.lang.String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void perform(ActionEvent event) {
		// Refreshes the derivative source with the panel's current query options; results arrive
		// through the callback.
		PrivateHotkeyPanel.derivativeSource(this.owner)
				.loadDerivatives(new TickerListListener(this),
						PrivateHotkeyPanel
								.queryOptions(this.owner));
	}
}
