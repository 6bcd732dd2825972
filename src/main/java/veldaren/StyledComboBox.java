package veldaren;

import java.awt.Color;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box in the style of the dark tool panels: light text, no focus border.
 *
 * @param <T> the items
 */
public class StyledComboBox<T> extends JComboBox<T> {

	private static final long serialVersionUID = 1L;

	public StyledComboBox(ComboBoxModel<T> model) {
		super(model);
		setForeground(Color.WHITE);
		setFocusable(false);
	}
}
