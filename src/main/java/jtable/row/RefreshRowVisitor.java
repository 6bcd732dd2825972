/*
 * Row visitor that calls refresh on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class RefreshRowVisitor implements RowVisitor {
    RefreshRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.refresh();
    }

}
