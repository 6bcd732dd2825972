package feature.probabilitylab.positions;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Hides the positions sidecar when the user presses the mouse in another window of the program
 * than the sidecar and the page it belongs to.
 */
class SidecarEventListener implements AWTEventListener
{
	final ProbabilityPositionsSidecar sidecar;

	SidecarEventListener(final ProbabilityPositionsSidecar sidecar)
	{
		this.sidecar = sidecar;
	}

	@Override
	public void eventDispatched(final AWTEvent event)
	{
		if (event.getID() != MouseEvent.MOUSE_PRESSED || !sidecar.isVisible() || !(event.getSource() instanceof Component))
		{
			return;
		}
		Window window = SwingUtilities.getWindowAncestor((Component) event.getSource());
		if (event.getSource() instanceof Window)
		{
			window = (Window) event.getSource();
		}
		if (window != null && window != sidecar && window != sidecar.getOwner() && window.getOwner() != sidecar)
		{
			sidecar.applyVisible(false);
		}
	}
}
