/*
 * Mouse listener that runs its Runnable on release of the left button. Unlike ActionClickAdapter,
 * it has no enabled flag.
 */
package feature.sidecar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class RunnableClickAdapter extends MouseAdapter
{
	RunnableClickAdapter(SidecarPanel thisInstance, Runnable action)
	{
		this.thisInstance = thisInstance;
		this.action = action;
	}
		
	@Override
	public void mouseReleased(MouseEvent e)
	{
		if (SwingUtilities.isLeftMouseButton(e))
			action.run();
	}
	
	final SidecarPanel thisInstance;
	final Runnable action;
}
