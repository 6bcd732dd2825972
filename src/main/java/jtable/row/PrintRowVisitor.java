/*
 * Row visitor that calls print on each row it is handed.
 */
package jtable.row;

import jclient.RowVisitor;
import jclient.TableRow;

final class PrintRowVisitor implements RowVisitor {
    PrintRowVisitor() {
    }

    @Override
    public void visit(TableRow row) {
        row.print();
    }

}
