package trader.common.action;

import trader.common.tag.ChainTag;

/**
 * Names an action: its class and the tag it is bound under. Keys of the same class and tag
 * are equal.
 */
public final class ActionKey {

	private final Class<?> actionClass;
	private final ChainTag tag;

	public ActionKey(Class<?> actionClass, ChainTag tag) {
		this.actionClass = actionClass;
		this.tag = tag;
	}

	public Class<?> getActionClass() {
		return actionClass;
	}

	public ChainTag getTag() {
		return tag;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ActionKey)) {
			return false;
		}
		ActionKey k = (ActionKey) o;
		return actionClass == k.actionClass && (tag == null ? k.tag == null : tag.equals(k.tag));
	}

	@Override
	public int hashCode() {
		return actionClass.hashCode() * 31 + (tag == null ? 0 : tag.hashCode());
	}
}
