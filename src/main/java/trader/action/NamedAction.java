package trader.action;

import java.awt.event.ActionEvent;

/** An action with a plain name. */
public abstract class NamedAction extends BaseAction {

	public NamedAction(String name) {
		super(name);
	}

	/** The action's work, where the subclass does not override perform. */
	public void performAction(ActionEvent e) {
	}

	@Override
	public void onAction(ActionEvent e) {
		performAction(e);
	}
}
