package jtable.basic;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Header of the application's tables.
 */
public class BaseTableHeader extends JTableHeader {

    public BaseTableHeader() {
        super();
    }

    public BaseTableHeader(TableColumnModel columns) {
        super(columns);
    }

    /** Lays the header out and paints it again. */
    public void refresh() {
        revalidate();
        repaint();
    }
}
