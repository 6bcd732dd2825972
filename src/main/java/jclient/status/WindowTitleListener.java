package jclient.status;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Keeps the tooltip of a window button on the window's title. */
class WindowTitleListener implements PropertyChangeListener {

	private final WindowButton button;

	WindowTitleListener(WindowButton button) {
		this.button = button;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		button.setToolTipText(WindowButton.getTitle3(WindowButton.windowOf(button)));
	}
}
