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

    /** A column model with a table column for each column, identified as the method says. */
    public TableColumnModel createColumnModel(ArIColumn.IdentifierMethod method) {
        TableColumnModel model = createColumnModel();
        for (int i = 0; i < size(); i++) {
            if (get(i) instanceof ArIColumn) {
                ArIColumn<?, ?> column = (ArIColumn<?, ?>) get(i);
                TableColumn tc = model.getColumn(i);
                if (method == ArIColumn.IdentifierMethod.COLUMN_ID) {
                    tc.setIdentifier(Integer.valueOf(column.getColumnId()));
                }
                tc.setHeaderValue(column.getHeaderText());
                tc.setMinWidth(column.getMinWidth());
            }
        }
        return model;
    }
}
