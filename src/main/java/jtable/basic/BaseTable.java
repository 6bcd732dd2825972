package jtable.basic;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * A table of columns without rows of its own, such as a header shown apart from its table.
 */
public class BaseTable extends BasicTable<Object> {

    public BaseTable(TableColumnModel columns) {
        super(new DefaultTableModel(), columns);
    }
}
