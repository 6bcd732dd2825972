/*
 * Row visitor that calls collectGarbage on each row it is handed, nothing more.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class CollectGarbageRowVisitor implements RowVisitor {
    CollectGarbageRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.collectGarbage();
    }

}
