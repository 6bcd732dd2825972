package jcolumn.spreadscanner;

import java.awt.event.MouseEvent;

import jtable.basic.BasicTableModel;

/**
 * The action of a part of a spread scanner cell: the part's component carries it as its client
 * property under this class, and a click on the part runs it.
 */
public interface ClickActionHandler {

    void handleClick(BasicTableModel table, Object cellValue, MouseEvent e);
}
