package pelbetec.privatehk;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import trader.action.BaseAction;

/**
 * 关闭dialog action
 */
class CloseDialogAction extends BaseAction {
	final JDialog dialog;

	final SimulationMgr$44          owner;

	CloseDialogAction(SimulationMgr$44 owner,
			java.lang.String name, JDialog dialog) {
		super(name);
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void perform(ActionEvent event) {
		// Disposes rather than hides, releasing the dialog's native resources.
		this.dialog.dispose();
	}
}
