package app;

import javax.swing.event.ChangeEvent;

/**
 * What a keyed change listener stands for: it is told the changes, ahead of the plain listeners.
 */
interface ListenerKey {

	void onChange(ChangeEvent event);
}
