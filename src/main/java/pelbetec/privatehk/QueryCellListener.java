/*
 * Runs one liquid-hours query for a contract and holds its answer for one cell of the contract
 * query table. The answer or failure arrives through the listener callbacks, which store it and
 * schedule CellUpdateTask on the Swing event thread to repaint just that cell. cellText then shows
 * a waiting text, the error, or the formatted sessions.
 */
package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import feature.lh.LiquidHours;
import feature.lh.LiquidHoursListener;

import jclient.Article;

import jutils.ChartUtils;

/**
 * listen to history queries.
 *
 */
final class QueryCellListener implements LiquidHoursListener {

    private final ContractQueryTableModel model;
    private final Article contract;
    private final int row;
    private final int column;

    public QueryCellListener(
            final ContractTableDialog owner,
            final Article contract,
            final ContractQueryTableModel model,
            final int row,
            final int column) {
        this.owner = owner;
        this.updateTask = new CellUpdateTask(this);
        this.model = model;
        this.contract = contract;
        this.row = row;
        this.column = column;
    }

    /**
     * Stores the result before scheduling the repaint so cellText finds it when the cell redraws.
     */
    @Override
    public void onHours(final LiquidHours r) {
        this.result = r;
        SwingUtilities.invokeLater(this.updateTask);
    }

    /**
     * The error text takes priority over any result in cellText.
     */
    @Override
    public void onFailure() {
        this.errorText = "Query Failed";
        SwingUtilities.invokeLater(this.updateTask);
    }

    /**
     * Asks the current dialog context's liquid-hours service for this contract's hours, with this
     * object as the callback.
     */
    public void runQuery() {
        ContractTableDialog.currentContext().getMarketData().getLiquidHours().request(this.contract, this);
    }

    /**
     * text shown in the table cell for this query.
     *
     * @return the cell text
     */
    public String cellText() {
        // Until either callback arrives the cell shows "Please Wait".
        if (this.result == null && this.errorText == null) {
            return "Please Wait";
        }
        if (this.errorText != null) {
            return this.errorText;
        }
        // Reached only with a result and no error.
        return ChartUtils.toDisplayText(this.result.getSessions());
    }
    private final Runnable updateTask;
    final ContractTableDialog owner;
    private LiquidHours result;
    private String errorText;

    static int getRow(QueryCellListener queryCellListener) {
        return queryCellListener.row;
    }

    static int getColumn(QueryCellListener queryCellListener) {
        return queryCellListener.column;
    }

    /**
     * @return the model
     */
    static ContractQueryTableModel
            getModel(QueryCellListener queryCellListener) {
        return queryCellListener.model;
    }
}
