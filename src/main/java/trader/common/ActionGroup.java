package trader.common;

/** A named group of actions of one feature; an action keeps its group as a value. */
public class ActionGroup {
	private final String name;

	public ActionGroup(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
