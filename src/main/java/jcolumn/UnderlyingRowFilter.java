package jcolumn;

import jclient.TableRow;

import jcolumn.sort.SortRowFilter;

import jtable.row.RowNode;

/**
 * Takes the rows that stand under a row, such as the legs under a combo row.
 */
class UnderlyingRowFilter implements SortRowFilter {

    private final TableRow row;

    UnderlyingRowFilter(TableRow row) {
        this.row = row;
    }

    @Override
    public boolean accept(TableRow candidate) {
        RowNode node = row.getNode();
        return node != null && candidate != row && candidate.getNode() != null && node.containsRow(candidate);
    }
}
