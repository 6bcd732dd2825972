package trader.action;

import javax.swing.JButton;

import trader.common.tag.ChainTag;

/**
 * An action shown as a button of its own: the button is made on first use and kept.
 */
public abstract class ButtonAction extends BaseAction {
	private JButton button;

	public ButtonAction(String name) {
		super(name);
	}

	public ButtonAction(ChainTag tag) {
		super(tag);
	}

	public JButton getButton() {
		if (button == null) {
			button = new JButton(this);
		}
		return button;
	}
}
