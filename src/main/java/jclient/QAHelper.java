package jclient;

import javax.swing.JTable;

import feature.clearing.ClearingListener;

import jutils.ChartUtils;

/**
 * Drives parts of the user interface for testing: selects table rows on the event thread and
 * clears clearing codes in the background.
 */
public class QAHelper {

    public void selectRow(JTable table, int row) {
        ChartUtils.runLater(new SelectRowTask(this, table, row));
    }

    public void clear(ClearingListener clearing, int code) {
        ChartUtils.runAsync(new ClearingRunner(this, clearing, code));
    }
}
