package feature.activitymonitor.ui;

import jtable.basic.HeaderCellRenderer;

import talrenex.Reporter;

/**
 * Draws the column headers of the trades tables as the other headers of the monitor.
 */
class DefaultReporter extends HeaderCellRenderer implements Reporter {

    DefaultReporter() {
        putClientProperty("noDistinctFg", Boolean.TRUE);
    }
}
