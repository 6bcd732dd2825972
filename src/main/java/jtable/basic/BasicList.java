package jtable.basic;

import java.util.ArrayList;

/**
 * A list of table items, such as the visible rows of a tree table.
 */
public class BasicList<E> extends ArrayList<E> implements BasicListView<E> {
}
