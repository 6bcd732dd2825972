package jtable.basic;

import java.util.List;

/**
 * A list of rows by index: adding gives the index the row took.
 */
public interface IndexedList<T> extends Iterable<T> {

    T get(int index);

    int size();

    boolean contains(Object o);

    /** The index of the element, or -1. */
    int indexOf(Object o);

    void clear();

    /** Adds at the end and gives the index. */
    int add(T element);

    /** Adds at the index and gives it. */
    int insert(int index, T element);

    T remove(int index);

    boolean remove(Object o);

    /** A copy of the elements in their order. */
    List<T> toList();
}
