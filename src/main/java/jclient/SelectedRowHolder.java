package jclient;

/** The active row of a page, as a quote row, with the table row that shows it (null for a quote page's own row). */
public class SelectedRowHolder {
    private final QuoteRow row;
    private final TableRow shown;

    public SelectedRowHolder(QuoteRow row, TableRow shown) {
        this.row = row;
        this.shown = shown;
    }

    public QuoteRow getRow() {
        return row;
    }

    /** Redraws the row with its contract's data as it is now. */
    public void refresh() {
        (shown != null ? shown : row).fireRowUpdated();
        if (row.getRecord() != null) {
            row.getRecord().fireUpdate();
        }
    }
}
