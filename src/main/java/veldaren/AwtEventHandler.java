package veldaren;

import java.awt.AWTEvent;
import java.util.EventListener;

/**
 * Extends EventListener so handlers fit standard listener lists.
 */
public interface AwtEventHandler extends EventListener {
	/**
	 * receives an AWT event
	 */
	void handleEvent(AWTEvent e);
}
