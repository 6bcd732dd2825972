package trader.common.ui;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * The model of a combo box that offers the elements of a list, in its order.
 */
public class ListComboModel<E> extends DefaultComboBoxModel<E> {

	private static final long serialVersionUID = 1L;

	public ListComboModel(List<E> elements) {
		for (E e : elements) {
			addElement(e);
		}
	}
}
