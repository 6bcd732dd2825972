package trader.order.confirm;

/**
 * What the user is asked to confirm: an action of an order, of a kind, over a scope. The level is
 * the scope: a confirmation given for a wider scope covers the narrower ones.
 */
public class ConfirmFlags {
	private final int action;
	private final int kind;
	private final int scope;

	public ConfirmFlags(int action, int kind, int scope) {
		this.action = action;
		this.kind = kind;
		this.scope = scope;
	}

	public int getLevel() {
		return scope;
	}

	@Override
	public String toString() {
		return "action " + action + ", kind " + kind + ", scope " + scope;
	}
}
