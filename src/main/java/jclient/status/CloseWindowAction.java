package jclient.status;

import java.awt.event.ActionEvent;

import trader.action.MenuAction;
import trader.common.tag.ChainTag;

/** The "close" item of a window button's menu: closes the window. */
class CloseWindowAction extends MenuAction {

	private static final long serialVersionUID = 1L;

	private final WindowButton button;

	CloseWindowAction(WindowButton button, ChainTag tag) {
		super(tag);
		this.button = button;
	}

	@Override
	public void onAction(ActionEvent e) {
		button.onClose();
	}
}
