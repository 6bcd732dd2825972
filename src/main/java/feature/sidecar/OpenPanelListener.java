/*
 * Each click builds a fresh AddItemPanel from the button panel's owner and store, so the field
 * starts with the currently selected item's name.
 */
package feature.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Switches the sidecar to the add panel.
class OpenPanelListener implements ActionListener
{
	OpenPanelListener(SidecarButtonPanel thisInstance)
	{
		this.thisInstance = thisInstance;
	}

	@Override
	@SuppressWarnings({"unchecked","rawtypes"})
	public void actionPerformed(ActionEvent e)
	{
		thisInstance.getOwner().getContentPanel().showContent(new AddItemPanel(thisInstance.getOwner(), thisInstance.getStore()));
	}

	final SidecarButtonPanel thisInstance;
}
