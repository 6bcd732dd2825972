/*
 * Row visitor that calls resize on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class ResizeRowVisitor implements RowVisitor {
    ResizeRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.resize();
    }

}
