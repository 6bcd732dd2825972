package jcolumn;

import javax.swing.JPanel;

/**
 * A panel that shows a cell of a column, in the column's font.
 */
public class ColumnPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ColumnContext context;

    public ColumnPanel(ColumnContext context) {
        this.context = context;
        setOpaque(false);
    }

    /** The column the panel shows a cell of, or null. */
    public Column getColumn() {
        return context == null ? null : context.getColumn();
    }
}
