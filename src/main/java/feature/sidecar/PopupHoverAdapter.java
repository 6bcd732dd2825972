/*
 * Mouse listener that shows the given hover popup while the pointer is over the component and
 * hides it on exit; it changes nothing else about the popup.
 */
package feature.sidecar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import scanner.sidecar.vehicle.HoverPopup;

class PopupHoverAdapter extends MouseAdapter
{
	PopupHoverAdapter(SidecarSectionPanel thisInstance, HoverPopup popup)
	{
		this.thisInstance = thisInstance;
		this.popup = popup;
	}
	
	@Override
	public void mouseEntered(MouseEvent me)
	{
		popup.setVisible(true);
	}
	
	@Override
	public void mouseExited(MouseEvent me)
	{
		popup.setVisible(false);
	}
	
	final SidecarSectionPanel thisInstance;
	final HoverPopup popup;
}
