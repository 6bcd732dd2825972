package jclient;

import javax.swing.table.AbstractTableModel;

/** The model of a table of positions; its rows are the positions' table rows. */
public abstract class PositionTableModel extends AbstractTableModel {
}
