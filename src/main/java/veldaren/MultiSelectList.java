package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * A list of items of which several can be selected, set and read by value.
 */
public class MultiSelectList extends JList<Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param items the items, in order
	 * @param single whether only one item can be selected at a time
	 */
	public MultiSelectList(Object[] items, boolean single) {
		super(items);
		setSelectionMode(single ? ListSelectionModel.SINGLE_SELECTION : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	/** Selects exactly the items among the values. */
	public void setSelectedValues(Object[] values) {
		clearSelection();
		List<Object> wanted = java.util.Arrays.asList(values);
		for (int i = 0; i < getModel().getSize(); i++) {
			if (wanted.contains(getModel().getElementAt(i))) {
				addSelectionInterval(i, i);
			}
		}
	}

	public Object[] getSelectedValues() {
		List<Object> values = new ArrayList<Object>(getSelectedValuesList());
		return values.toArray();
	}
}
