package portfolio;

/**
 * An item that can be ordered among items of its own type.
 */
public interface Sortable<T> extends Comparable<T> {
}
