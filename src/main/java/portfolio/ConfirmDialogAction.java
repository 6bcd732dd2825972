/*
 * Confirm action for ConfigDialog: it stores a mode derived from the dialog's checkboxes, may
 * reset the shared settings, and then disposes the dialog.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

@SuppressWarnings("serial") class ConfirmDialogAction extends TraderAction {

	final ConfigDialog dialog;
	
	ConfirmDialogAction(ConfigDialog dialog, ChainTag tag) { super(tag); this.dialog = dialog; }

	@Override public void perform(ActionEvent e) {
		// A selected first box gives mode 5, or 1 when bypass is on; an unselected first box gives
		// 0.
		ConfigDialog.setMode(dialog, ConfigDialog.getFirstBox(dialog).isSelected() ? (DebugFlags.bypass ? 1 : 5) : 0);
		// The settings go back to mode 0 and are marked unmodified only when bypass is off and
		// both the second and third boxes are selected.
		if (!DebugFlags.bypass) { if (ConfigDialog.getSecondBox(dialog).isSelected()) { if (ConfigDialog.getThirdBox(dialog).isSelected()) { ConfigDialog.getSettings(dialog).setMode(0); ConfigDialog.getSettings(dialog).setModified(false); } } }
		dialog.dispose();
	}
	
}
