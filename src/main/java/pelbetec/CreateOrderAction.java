package pelbetec;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The action that creates an order on a side (a jfix.Side code), as a hotkey runs it: its action
 * carries the side under SIDE.
 */
public class CreateOrderAction {
	public static final String SIDE = "side";

	private final Action action;

	public CreateOrderAction(String name, char side) {
		action = new AbstractAction(name) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
			}
		};
		action.putValue(SIDE, Character.valueOf(side));
	}

	public Action getAction() {
		return action;
	}
}
