package jtable.basic;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The columns that a table can show, in their order.
 */
public class ColumnSet extends ArrayList<IColumn> {

    /** A column model with a table column for each column, identified by the column. */
    public TableColumnModel createColumnModel() {
        TableColumnModel model = new DefaultTableColumnModel();
        for (int i = 0; i < size(); i++) {
            TableColumn tc = new TableColumn(i);
            IColumn column = get(i);
            tc.setIdentifier(column);
            tc.setHeaderValue(String.valueOf(column));
            model.addColumn(tc);
        }
        return model;
    }
}
