/*
 * Applies the current global grid setting to each visited GridAware table and skips all other
 * tables.
 */
package jtable.basic;

import javax.swing.JTable;

final class GridRefresher implements TableVisitor {
    @Override
    public void visit(final JTable jTable) {
        if (!(jTable instanceof GridAware)) {
            return;
        }
        GridLineManager.applyGridStyle(jTable, GridLineManager.isGridEnabled());
    }
}
