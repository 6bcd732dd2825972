package jutils;

import java.util.Collections;
import java.util.List;
import java.util.Comparator;

/**
 * Insertion and removal on lists kept in comparator order, by binary search.
 */
public final class SortedLists {

	private SortedLists() {
	}

	/**
	 * Inserts the element after any elements that compare equal to it.
	 * @return the index at which it was inserted
	 */
	public static <E> int insert(List<E> list, Comparator<E> comparator, E element) {
		int pos = Collections.binarySearch(list, element, comparator);
		if (pos < 0) {
			pos = -pos - 1;
		} else {
			while (pos < list.size() && comparator.compare(list.get(pos), element) == 0) {
				pos++;
			}
		}
		list.add(pos, element);
		return pos;
	}

	/**
	 * Removes the element equal to o among those that compare equal to it.
	 * @return the index it was removed from, or -1 if the list does not hold it
	 */
	@SuppressWarnings("unchecked")
	public static <E> int remove(List<E> list, Comparator<E> comparator, Object o) {
		E element;
		try {
			element = (E) o;
			int pos = Collections.binarySearch(list, element, comparator);
			if (pos < 0) {
				return -1;
			}
			while (pos > 0 && comparator.compare(list.get(pos - 1), element) == 0) {
				pos--;
			}
			for (; pos < list.size() && comparator.compare(list.get(pos), element) == 0; pos++) {
				Object e = list.get(pos);
				if (e == null ? o == null : e.equals(o)) {
					list.remove(pos);
					return pos;
				}
			}
		} catch (ClassCastException e) {
			// an object of another type cannot be in the list
		}
		return -1;
	}
}
