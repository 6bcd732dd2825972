/*
 * Row visitor that calls highlight on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class HighlightRowVisitor implements RowVisitor {
    HighlightRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.highlight();
    }

}
