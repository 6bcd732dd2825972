package jcolumn;

import java.util.Comparator;

import jclient.TableRow;

import jcolumn.sort.SortDirection;

/**
 * Orders rows by their kind before the sorted column decides: rows without a contract and
 * aggregate rows stay after the others, whatever the direction of the sort; aggregate rows follow
 * each other by description in the value direction, then by contract id in the secondary
 * direction. Other rows are left to the column.
 * The table's sort direction is applied to the result afterwards, so this comparator answers in
 * that direction to keep its own order.
 */
public class DefaultRowComparator implements Comparator<TableRow> {

    private SortDirection direction = SortDirection.ASCENDING;
    private SortDirection valueDirection = SortDirection.ASCENDING;
    private SortDirection secondaryDirection = SortDirection.ASCENDING;

    public void setDirection(SortDirection direction) {
        this.direction = direction;
    }

    public void setValueDirection(SortDirection direction) {
        this.valueDirection = direction;
    }

    public void setSecondaryDirection(SortDirection direction) {
        this.secondaryDirection = direction;
    }

    @Override
    public int compare(TableRow a, TableRow b) {
        boolean lastA = TickerColumn.sortsLast(a);
        boolean lastB = TickerColumn.sortsLast(b);
        if (lastA != lastB) {
            return kept(lastA ? 1 : -1);
        }
        if (!lastA || a.getArticle() == null || b.getArticle() == null) {
            return 0;
        }
        int c = DescriptionColumn.describe(a.getArticle()).compareTo(DescriptionColumn.describe(b.getArticle()));
        if (c != 0) {
            return kept(valueDirection.result(c));
        }
        return kept(secondaryDirection.result(Integer.compare(a.getArticle().getConid(), b.getArticle().getConid())));
    }

    /** The result that the table's direction turns back into the given one. */
    private int kept(int result) {
        return direction == null ? result : direction.result(result);
    }
}
