package jclient.status;

import java.awt.event.ActionEvent;

import trader.action.MenuAction;
import trader.common.tag.ChainTag;

/** The "show" item of a window button's menu: restores and shows the window. */
class ShowWindowAction extends MenuAction {

	private static final long serialVersionUID = 1L;

	private final WindowButton button;

	ShowWindowAction(WindowButton button, ChainTag tag) {
		super(tag);
		this.button = button;
	}

	@Override
	public void onAction(ActionEvent e) {
		button.onShow();
	}
}
