package trader.common.action;

import trader.common.tag.ChainTag;

/** Describes an action of the client: the class that carries it out and the tag that names it. */
public class ActionDescriptor {
	private final Class<?> actionClass;
	private final ChainTag tag;

	public ActionDescriptor(Class<?> actionClass, ChainTag tag) {
		this.actionClass = actionClass;
		this.tag = tag;
	}

	public Class<?> getActionClass() {
		return actionClass;
	}

	public ChainTag getTag() {
		return tag;
	}
}
