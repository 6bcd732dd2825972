package trader.configuration.data.button;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/** Keeps the buttons that a configured window shows on its button panel. */
public class ButtonsMgr {
	private final List<Action> actions = new ArrayList<Action>();

	/** The actions of the buttons, in the order they are shown. */
	public List<Action> getActions() {
		return actions;
	}
}
