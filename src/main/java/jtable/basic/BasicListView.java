package jtable.basic;

import java.util.List;

/**
 * A list of table items as its readers see it.
 */
public interface BasicListView<E> extends List<E> {
}
