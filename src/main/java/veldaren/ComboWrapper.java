package veldaren;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A panel that holds a combo box and fills with it, so that the box is laid out and styled as one
 * component.
 *
 * @param <T> the items of the box
 */
public class ComboWrapper<T> extends JPanel {

	private static final long serialVersionUID = 1L;

	public ComboWrapper(JComboBox<T> combo) {
		super(new BorderLayout());
		setOpaque(false);
		add(combo, BorderLayout.CENTER);
	}
}
