package jfa;

import java.util.List;

/**
 * Holds the list an editable list model works on.
 */
public class ListWrapper<T> {

	private final List<T> m_list;

	public ListWrapper(List<T> list) {
		m_list = list;
	}

	public List<T> list() {
		return m_list;
	}
}
