package trader.action;

import javax.swing.JMenuItem;

import trader.common.tag.ChainTag;

/** An action that is shown as a menu item. */
public abstract class MenuAction extends BaseAction {

	public MenuAction(String name) {
		super(name);
	}

	public MenuAction(ChainTag tag) {
		super(tag);
	}

	public JMenuItem createMenuItem() {
		return new JMenuItem(this);
	}
}
