package jtoolbar;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JToggleButton;

import trader.common.ColorScheme;

/** A toolbar button that stays pressed while its setting is on, drawn in its color scheme. */
public class ToggleButton extends JToggleButton {

	public ToggleButton(Action action, ColorScheme scheme, String name) {
		super(action);
		setName(name);
		setFocusable(false);
		if (scheme != null && scheme.getColor() != null) {
			setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, scheme.getColor()));
		}
	}

	public void setChecked(boolean checked) {
		setSelected(checked);
	}

	public boolean isChecked() {
		return isSelected();
	}
}
