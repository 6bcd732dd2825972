package jutils;

import java.util.Collection;

/**
 * The null-safe helpers that the utility classes share.
 */
public class UtilsBase {

    protected UtilsBase() {
    }

    /** The length of the array, 0 for null. */
    public static int lengthOf(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    /** The size of the collection, 0 for null. */
    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }
}
