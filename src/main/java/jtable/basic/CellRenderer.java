package jtable.basic;

import javax.swing.table.TableCellRenderer;

/**
 * The renderer a row gives for its cells.
 */
public interface CellRenderer extends TableCellRenderer {
}
