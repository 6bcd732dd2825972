/*
 * Action for applying an item in a section panel. When the store accepts the item for that panel,
 * it re-shows the content panel's current content and packs the owner frame so it resizes to fit.
 */
package feature.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.sidecar.SidecarContainerPanel;

class ApplyItemListener implements ActionListener
{
	ApplyItemListener(SidecarSectionPanel thisInstance, SidecarItem item)
	{
		this.thisInstance = thisInstance;
		this.item = item;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent e)
	{
		if (thisInstance.getStore().isValidFor(item, thisInstance))
		{
			SidecarContainerPanel scp = thisInstance.getOwner().getContentPanel(); 
			if (SidecarPanel.inverted || (scp.getContent() != null))
			{
				scp.showContent(thisInstance.getOwner().getContentPanel().getContent());
				thisInstance.getOwner().pack();
			}			
		}
	}
	
	final SidecarSectionPanel thisInstance;
	final SidecarItem item;
}
