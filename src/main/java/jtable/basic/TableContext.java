package jtable.basic;

/**
 * The table a column works for while it gives a header, a renderer or a tooltip.
 */
public interface TableContext extends CellContext {
}
