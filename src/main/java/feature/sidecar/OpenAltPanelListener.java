/*
 * Button action that replaces the owner's content with a new SimpleAddPanel, which starts with an
 * empty field and adds by name through the store.
 */
package feature.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenAltPanelListener implements ActionListener
{
	OpenAltPanelListener(SidecarButtonPanel thisInstance)
	{
		this.thisInstance = thisInstance;
	}
	
	@Override
	@SuppressWarnings({"unchecked","rawtypes"})
	public void actionPerformed(ActionEvent e)
	{
		thisInstance.getOwner().getContentPanel().showContent(new SimpleAddPanel(thisInstance.getOwner(), thisInstance.getStore()));
	}
	
	final SidecarButtonPanel thisInstance;
}
