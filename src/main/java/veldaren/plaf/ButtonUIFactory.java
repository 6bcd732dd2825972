package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

/**
 * Makes the UI of the flat buttons of bars and status panels: the toolbar button UI.
 */
public final class ButtonUIFactory {

	private ButtonUIFactory() {
	}

	public static ButtonUI createUI(JComponent button) {
		return (ButtonUI) ToolBarButtonUI.createUI(button);
	}
}
