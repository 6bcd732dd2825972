package jtable.row;

import veldaren.wintab.grid.WintabViewMode;

/**
 * What holds a table's rows, such as a quote panel: it tells how it shows them. A container shows
 * its rows in full unless it says otherwise.
 */
public class RowContainer {

    public WintabViewMode getViewMode() {
        return WintabViewMode.FULL;
    }
}
