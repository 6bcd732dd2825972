package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.tag.ChainTag;

/**
 * A menu item for a hotkey action: choosing it runs the action as its hotkey would.
 */
public class HotkeyMenuAction extends MenuAction {

	private final HotkeyAction action;

	public HotkeyMenuAction(HotkeyMgr hotkeys, HotkeyAction action, String name) {
		super(name);
		this.action = action;
	}

	@Override
	public void perform(ActionEvent e) {
		action.actionPerformed(e);
	}

	/** The item, whose command is the key of the tag. */
	public JMenuItem createMenuItem(ChainTag tag) {
		JMenuItem item = createMenuItem();
		item.setActionCommand(tag.getKey());
		return item;
	}
}
