package obtator.jutils;

import java.util.Iterator;
import java.util.List;

/**
 * Helpers for lists.
 */
public final class ListUtils {

	private ListUtils() {
	}

	/** Removes the null elements of the list; a null list is left as it is. */
	public static void clear(List<?> list) {
		if (list == null) {
			return;
		}
		for (Iterator<?> it = list.iterator(); it.hasNext();) {
			if (it.next() == null) {
				it.remove();
			}
		}
	}
}
