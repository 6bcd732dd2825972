package jfa;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list model whose items are added, replaced and removed in the wrapped list, telling the
 * list's listeners of each change.
 */
public class EditableListModel<T> extends AbstractListModel<T> {

	private final List<T> m_items;

	public EditableListModel(ListWrapper<T> items) {
		m_items = items.list();
	}

	@Override
	public int getSize() {
		return m_items.size();
	}

	@Override
	public T getElementAt(int index) {
		return m_items.get(index);
	}

	public void add(T item) {
		m_items.add(item);
		fireIntervalAdded(this, m_items.size() - 1, m_items.size() - 1);
	}

	public void set(int index, T item) {
		m_items.set(index, item);
		fireContentsChanged(this, index, index);
	}

	public void remove(int index) {
		m_items.remove(index);
		fireIntervalRemoved(this, index, index);
	}

	public List<T> items() {
		return m_items;
	}
}
