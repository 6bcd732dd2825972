package feature.messages;

import veldaren.PopupHandle;

/**
 * Told when the popup that shows a message opens and when it closes.
 */
public interface MessagePopupListener {

	void popupOpened(PopupHandle popup);

	void popupClosed(PopupHandle popup);
}
