package jtable.basic;

import javax.swing.JTable;

/**
 * Visits the registered tables.
 */
public interface TableVisitor {

    void visit(JTable table);
}
