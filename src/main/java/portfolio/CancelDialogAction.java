/*
 * Cancel action for ColumnConfigDialog that sets the dialog's mode to 0 and then closes the
 * dialog.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

@SuppressWarnings("serial") class CancelDialogAction extends TraderAction {

	final ColumnConfigDialog dialog;
	
	CancelDialogAction(ColumnConfigDialog dialog, ChainTag tag) { super(tag); this.dialog = dialog; }
	
	@Override public void perform(ActionEvent e) {
		// With bypass off and the checkbox selected, the shared settings are also set back to mode
		// 0 and marked unmodified; all of this runs before dispose.
		if (!DebugFlags.bypass) { if (ColumnConfigDialog.getCheckBox(dialog).isSelected()) { ColumnConfigDialog.getSettings(dialog).setMode(0); ColumnConfigDialog.getSettings(dialog).setModified(false); } ColumnConfigDialog.setMode(dialog, 0); }
		dialog.dispose();
	}
}
