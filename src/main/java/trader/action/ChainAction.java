package trader.action;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;

import trader.common.ComponentFactory;

/** An action shown as a button of a panel; the button is made once, on first use. */
public abstract class ChainAction extends AbstractAction {
	private JButton button;

	public ChainAction() {
	}

	public ChainAction(String name) {
		super(name);
	}

	/** Makes a new button for the action. */
	public JButton createButton() {
		JButton b = new JButton(this);
		ComponentFactory.configureButton(b);
		return b;
	}

	/** The action's button, made on first use. */
	public JButton getButton() {
		if (button == null) button = createButton();
		return button;
	}

	public JComponent toComponent() {
		return getButton();
	}
}
