package veldaren;

import javax.swing.JComboBox;

/**
 * A combo box over the constants of an enum.
 *
 * @param <E> the enum
 */
public class EnumComboBox<E extends Enum<E>> extends JComboBox<E> {

	private static final long serialVersionUID = 1L;

	public EnumComboBox(E[] values) {
		super(values);
	}

	@SuppressWarnings("unchecked")
	public E getSelectedValue() {
		return (E) getSelectedItem();
	}
}
