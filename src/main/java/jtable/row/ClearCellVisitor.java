/*
 * Row visitor that calls clear on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class ClearCellVisitor implements RowVisitor {
    ClearCellVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.clear();
    }

}
