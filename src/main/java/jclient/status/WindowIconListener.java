package jclient.status;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Keeps the icon of a window button on the window's icon. */
class WindowIconListener implements PropertyChangeListener {

	private final WindowButton button;

	WindowIconListener(WindowButton button) {
		this.button = button;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		WindowButton.updateIcon(button);
	}
}
