package veldaren.table.sparse;

/**
 * The bindings of a sparse order table: the model of the order it shows, which its panel sets
 * once and lets go of with the table.
 */
public abstract class SparseTableSupport {

    private SparseOrderModel tableModel;

    public SparseOrderModel getTableModel() {
        return tableModel;
    }

    public void setTableModel(SparseOrderModel tableModel) {
        this.tableModel = tableModel;
    }

    /** Lets the order of the model go. */
    public void destroy() {
        if (tableModel != null) {
            tableModel.setOrder(null);
            tableModel = null;
        }
    }
}
