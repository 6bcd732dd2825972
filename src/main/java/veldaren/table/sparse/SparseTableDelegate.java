package veldaren.table.sparse;

/**
 * Builds the cells of a sparse table; a table is its own delegate unless it names another.
 */
public interface SparseTableDelegate {

    void rebuild();
}
