package trader.action;

import trader.common.ActionGroup;
import trader.common.tag.ChainTag;

/** An action of the trading windows, optionally one of a group of actions. */
public abstract class TraderAction extends MenuAction {
	/** The key under which the action keeps its group. */
	public static final String GROUP_KEY = "ActionGroup";

	public TraderAction(ChainTag tag) {
		super(tag);
	}

	public TraderAction(String name) {
		super(name);
	}

	public TraderAction(String name, ActionGroup group) {
		super(name);
		putValue(GROUP_KEY, group);
	}
}
