package pelbetec.privatehk;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import trader.action.BaseAction;

class ColumnRefreshAction extends BaseAction {
	ColumnRefreshAction(PrivateHotkeyPanel owner, java.lang.String name) {
		super(name);
		this.owner = owner;
	}

	final PrivateHotkeyPanel owner;

	@Override
	public void perform(ActionEvent event) {
		// Repopulating the value combo is deferred to the Swing event thread.
		SwingUtilities.invokeLater(new ColumnComboPopulator(this));
	}
}
