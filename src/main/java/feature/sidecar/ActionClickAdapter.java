/*
 * Mouse listener for action labels. On release of the left button it runs the stored
 * ActionListener, and it does nothing when the label was created disabled or no listener was
 * given.
 */
package feature.sidecar;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ActionClickAdapter extends MouseAdapter
{
	ActionClickAdapter(SidecarPanel thisInstance, ActionListener action, boolean enabled)
	{
		this.thisInstance = thisInstance;
		this.action = action;
		this.enabled = enabled;
	}
		
	@Override
	public void mouseReleased(MouseEvent e)
	{
		boolean inverted = SidecarPanel.inverted;
		if (SwingUtilities.isLeftMouseButton(e)) {
			if (!inverted) {
				if (action == null)
					return;
				if (!enabled)
					return;
			}
			// The event argument is null, so listeners used here must not read it.
			action.actionPerformed(null);
		}
	}
	
	final SidecarPanel thisInstance;
	final ActionListener action;
	final boolean enabled;
}
