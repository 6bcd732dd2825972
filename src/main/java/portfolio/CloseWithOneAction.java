/*
 * Dialog action that sets its ConfigDialog's mode to 1 and then disposes the dialog, so the mode
 * is in place before the dialog closes.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

@SuppressWarnings("serial") class CloseWithOneAction extends TraderAction {
	final ConfigDialog dialog;

	CloseWithOneAction(ConfigDialog dialog, ChainTag tag) { super(tag); this.dialog = dialog; }

	@Override public void perform(ActionEvent e) { ConfigDialog.setMode(dialog, 1); dialog.dispose(); }
	
}
