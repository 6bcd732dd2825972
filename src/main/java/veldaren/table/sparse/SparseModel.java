package veldaren.table.sparse;

/**
 * The model of a sparse table: its rows show a value in every cell, 0 where they hold none.
 */
public interface SparseModel {
}
