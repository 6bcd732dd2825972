package veldaren.table;

import java.awt.Component;

import jclient.PositionRow;
import jclient.PositionSection;
import jclient.SectionRow;
import jclient.TableRow;

import jtable.basic.RowList;

/**
 * The row under a section that shows the totals of the section's rows.
 */
public class SummaryRow extends SectionRow implements PositionSection {

    private final RowList<TableRow> rows;

    public SummaryRow(RowList<TableRow> rows) {
        super(null);
        this.rows = rows;
    }

    @Override
    public boolean hasPartialRows() {
        for (TableRow row : rows) {
            if (row instanceof PositionRow && ((PositionRow) row).isPartial()) {
                return true;
            }
        }
        return false;
    }

    /** The quantity of the section: the positions of its rows added up; Double.MAX_VALUE without one. */
    public double getPosition() {
        double total = 0;
        boolean found = false;
        for (TableRow row : rows) {
            double position = row.getArticle() == null ? Double.MAX_VALUE : row.getArticle().getPosition();
            if (position != Double.MAX_VALUE) {
                total += position;
                found = true;
            }
        }
        return found ? total : Double.MAX_VALUE;
    }

    /** A section with partial positions, whose figures may be incomplete, shows in the tag color. */
    public void applyTo(Component component) {
        if (hasPartialRows()) {
            component.setForeground(jutils.UiColors.TAG_FOREGROUND);
        }
    }

    /** The rows the summary adds up. */
    public RowList<TableRow> getRows() {
        return rows;
    }
}
