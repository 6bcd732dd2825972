package trader.action;

/** An action with a plain name. */
public abstract class NamedAction extends BaseAction {

	public NamedAction(String name) {
		super(name);
	}
}
