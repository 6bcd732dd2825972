/*
 * Runnable that selects a single table row by setting the selection interval to that row at both
 * ends; any exception from the selection model is logged instead of propagating out of run.
 */
package jclient;

import javax.swing.JTable;

class SelectRowTask
    implements Runnable
{

    final JTable table;
    final int row;
    final QAHelper helper;

    SelectRowTask(QAHelper helper, JTable table, int row)
    {
        this.helper = helper;
        this.table = table;
        this.row = row;
    }

    @Override
    public void run()
    {
        try
        {
            table.getSelectionModel().setSelectionInterval(row, row);
        }
        catch(Exception e)
        {
            jutils.ChartUtils.logException(e);
        }
    }
}
