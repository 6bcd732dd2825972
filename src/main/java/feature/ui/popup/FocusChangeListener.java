package feature.ui.popup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Watches the anchor of a popup: when the anchor is taken off its window or hidden, the popup
 * that points at it is hidden too.
 */
class FocusChangeListener implements PropertyChangeListener {

	private final PopupPanel popup;

	FocusChangeListener(PopupPanel popup) {
		this.popup = popup;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if ("ancestor".equals(name) && evt.getNewValue() == null) {
			popup.hidePopup();
		} else if ("visible".equals(name) && Boolean.FALSE.equals(evt.getNewValue())) {
			popup.hidePopup();
		}
	}
}
