package jtable.basic;

/**
 * Marks tables that show a tree: they keep their own grid style.
 */
public interface TreeTable {
}
