/*
 * Action that forwards a click to the section panel's selectItem, passing the item captured when
 * the listener was created.
 */
package feature.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectItemListener implements ActionListener
{
	SelectItemListener(SidecarSectionPanel thisInstance, SidecarItem item)
	{
		this.thisInstance = thisInstance;
		this.item = item;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		thisInstance.selectItem(item);
	}
	
	final SidecarSectionPanel thisInstance;
	final SidecarItem item;
}
