package jtoolbar;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A plain button of a tool bar: it runs its action and shows no border until the mouse is over it.
 */
public class ToolbarButton extends JButton {

	public ToolbarButton(Action action) {
		super(action);
		setFocusable(false);
		setRolloverEnabled(true);
		setBorderPainted(false);
		getModel().addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				setBorderPainted(getModel().isRollover());
			}
		});
	}
}
