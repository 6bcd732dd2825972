/*
 * Repaints each visited table, and repaints its header first when the table has one.
 */
package jtable.basic;

import javax.swing.JTable;

final class TableRepainter implements TableVisitor {
    @Override
    public void visit(final JTable jTable) {
        if (jTable.getTableHeader() != null) {
            jTable.getTableHeader().repaint();
        }
        jTable.repaint();
    }
}
