package veldaren;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo box whose selection is of its element type.
 */
public class TypedComboBox<E> extends JComboBox<E> {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public TypedComboBox(ComboBoxModel model) {
		super(model);
	}

	/** The selected element, or null. */
	@SuppressWarnings("unchecked")
	public E getSelected() {
		return (E) getSelectedItem();
	}
}
