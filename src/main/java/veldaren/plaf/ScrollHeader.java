package veldaren.plaf;

import javax.swing.table.JTableHeader;

/**
 * The UI of the header of a scrolled table; it tells which header it is installed on.
 */
public class ScrollHeader extends JtsTableHeaderUI {

    /** The header the UI is installed on; null before it is installed. */
    public JTableHeader getHeader() {
        return header;
    }
}
