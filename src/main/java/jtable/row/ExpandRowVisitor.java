/*
 * Row visitor that calls expand on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class ExpandRowVisitor implements RowVisitor {
    ExpandRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.expand();
    }

}
