/*
 * Row visitor that calls focus on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class FocusRowVisitor implements RowVisitor {
    FocusRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.focus();
    }

}
