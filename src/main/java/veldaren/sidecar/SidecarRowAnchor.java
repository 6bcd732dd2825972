package veldaren.sidecar;

import java.awt.Rectangle;

import jtable.basic.RowHeaderTable;

/**
 * The table row that a sidecar points at.
 */
public interface SidecarRowAnchor {

    RowHeaderTable<?> getTable();

    /** Bounds of the row, in the table's coordinates. */
    Rectangle getBounds();

    boolean isRowVisible();
}
