package qmor.tickdot;

import javax.swing.JTable;

/**
 * Supplies the table whose cells show tick dots.
 */
public interface TickDotTableSource
{
    JTable getTable();
}
