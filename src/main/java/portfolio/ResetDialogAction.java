/*
 * Reset action for ColumnConfigDialog that sets mode 1 and disposes the dialog; unlike cancel, it
 * never touches the shared settings.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

@SuppressWarnings("serial") class ResetDialogAction extends TraderAction {
	final ColumnConfigDialog dialog;
	
	ResetDialogAction(ColumnConfigDialog dialog, ChainTag tag) { super(tag); this.dialog = dialog; }

	@Override public void perform(ActionEvent e) { ColumnConfigDialog.setMode(dialog, 1); dialog.dispose(); }
	
}
