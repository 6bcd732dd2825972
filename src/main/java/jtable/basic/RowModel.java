package jtable.basic;

import java.util.List;

/**
 * The rows of a table model, in their order: a plain list of rows or a tree shown flat.
 */
public interface RowModel<R> extends Iterable<R> {

    int size();

    R get(int index);

    int indexOf(Object row);

    boolean contains(Object row);

    /** Adds the row at the index and gives the index where it stands. */
    int insert(int index, R row);

    /** Adds the row at the end and gives its index. */
    int appendItem(Object row);

    R remove(int index);

    boolean remove(Object row);

    void clear();

    /** The rows as a list. */
    List<R> getRows();
}
