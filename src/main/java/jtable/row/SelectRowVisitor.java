/*
 * Row visitor that calls select on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class SelectRowVisitor implements RowVisitor {
    SelectRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.select();
    }

}
