/*
 * Shows a trade summary's positions as a three-column table: account code, contract and quantity.
 * setSummary only replaces the summary. The rows change only when update runs, which reads the
 * summary's positions and fires a full data change so that any listening table redraws.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import app.AccountPosition;

import talrenex.TradeSummary;

/**
 * The positions of a trade summary, one row each: the account, the contract and the position.
 */
class PositionsTableModel extends AbstractTableModel {
    private static final String[] COLUMNS = { "Account", "Contract", "Position" };

    private TradeSummary summary;
    private List<AccountPosition> rows = new ArrayList<AccountPosition>();

    PositionsTableModel(TradeSummary summary) {
        this.summary = summary;
    }

    void setSummary(TradeSummary summary) {
        this.summary = summary;
    }

    /** Takes the positions of the summary as the rows. */
    void update() {
        // A null summary gives an empty row list, so the table shows zero rows.
        rows = summary == null ? new ArrayList<AccountPosition>() : summary.getPositions();
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        AccountPosition position = rows.get(row);
        switch (column) {
        case 0:
            return position.getAccountCode();
        case 1:
            // The contract column uses the article's symbol, then the position's own symbol, then
            // the conid as text.
            return position.getArticle() != null ? position.getArticle().getSymbol()
                    : position.getSymbol() != null ? position.getSymbol() : String.valueOf(position.getConid());
        // Every column index above 1 shows the quantity as a Double.
        default:
            return Double.valueOf(position.getQuantity());
        }
    }
}
