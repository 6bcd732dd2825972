package trader.common.quote;

import java.awt.event.MouseEvent;

/** Shows its popup where the mouse event asks for one. */
public interface PopupTrigger {
	void showPopup(MouseEvent e);
}
