/*
 * Focus listener that refreshes the owner ticket's embedded panel each time its window loses
 * focus; gaining focus does nothing.
 */
package trader.permticket;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusHandler implements WindowFocusListener {
	final ClassicOrderTicket owner;

	WindowFocusHandler(ClassicOrderTicket owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent event) {
		
	}

	@Override
	public void windowLostFocus(WindowEvent event) {
		owner.refreshEmbed();
	}
}
