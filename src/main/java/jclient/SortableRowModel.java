package jclient;

/**
 * A row model whose rows a sort table sorts.
 */
public interface SortableRowModel {
}
