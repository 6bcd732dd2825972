/*
 * A list kept in comparator order: add and remove(Object) leave the position search to SortedLists
 * on the wrapped list, while get, remove(int) and size go to that list directly. add(int, E) and
 * set are inherited unchanged from AbstractList and throw UnsupportedOperationException, so
 * elements cannot be placed by index.
 */
package jutils.collection;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jutils.SortedLists;

public class SortedList<E> extends AbstractList<E> {

	public Comparator<E> getComparator() {
		return comparator;
	}

	private final Comparator<E> comparator;
	private final List<E> list;
	public SortedList(Comparator<E> comparator) {
		this(comparator, new ArrayList<E>());
	}

	public SortedList(Comparator<E> comparator, List<E> list) {
		super();
		this.list = list;
		this.comparator = comparator;
	}

	@Override
	public boolean add(E e) {
		// A non-negative result from insert is reported as true and a negative one as false.
		int insertPos = SortedLists.insert(list, comparator, e);
		if (!CollectionUtils.skipChecks) {
			insertPos = insertPos >= 0 ? 1 : 0;
		}
		return (insertPos & 1) != 0;
	}

	@Override
	public boolean remove(Object o) {
		int insertPos = SortedLists.remove(list, comparator, o);
		if (!CollectionUtils.skipChecks) {
			insertPos = insertPos >= 0 ? 1 : 0;
		}
		return (insertPos & 1) != 0;
	}

	@Override
	public E remove(int index) {
		return list.remove(index);
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

}
