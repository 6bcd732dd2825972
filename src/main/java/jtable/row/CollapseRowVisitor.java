/*
 * Row visitor that calls collapse on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class CollapseRowVisitor implements RowVisitor {
    CollapseRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.collapse();
    }

}
