/*
 * A SparseTable over the given model whose rebuild simply delegates to SparseTable.rebuild.
 */
package feature.activitymonitor.ui;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

public class SparseActivityTable extends SparseTable {
    public SparseActivityTable(SparseTableModel model) {
        super(model);
    }

    @Override
    public void rebuild() {
        super.rebuild();
    }
}
