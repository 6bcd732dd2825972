/*
 * Key listener that runs the given action whenever Enter is pressed in the component it is
 * attached to; other keys are ignored.
 */
package feature.sidecar;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter extends KeyAdapter
{
	EnterKeyAdapter(SidecarPanel thisInstance, Runnable action)
	{
		this.thisInstance = thisInstance;
		this.action = action;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			action.run();
	}

	final SidecarPanel thisInstance;
	final Runnable action;
}
