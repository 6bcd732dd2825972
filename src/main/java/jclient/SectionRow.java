package jclient;

import java.util.HashMap;
import java.util.Map;

import jtable.layout.LayoutTableModel;

/**
 * The row that heads a section of a table and shows the section's totals. A total is kept by the
 * key of what it sums (a column, a column class or a value filter), for the section's own rows
 * or for its aggregates; Double.MAX_VALUE stands for no total.
 */
public class SectionRow extends TableRow {

    private final Map<Object, Double> totals = new HashMap<Object, Double>();
    private final Map<Object, Double> aggregateTotals = new HashMap<Object, Double>();
    private boolean restrictedRows;

    public SectionRow(LayoutTableModel model) {
        super(model);
    }

    /** The total of the key, or Double.MAX_VALUE without one. */
    public double valueOf(Object key, boolean aggregate) {
        Double v = (aggregate ? aggregateTotals : totals).get(key);
        return v == null ? Double.MAX_VALUE : v.doubleValue();
    }

    public void setValue(Object key, boolean aggregate, double value) {
        (aggregate ? aggregateTotals : totals).put(key, Double.valueOf(value));
    }

    /** Whether some rows of the section could not be summed because a rule restricts them. */
    public boolean hasRestrictedRows() {
        return restrictedRows;
    }

    public void setRestrictedRows(boolean restrictedRows) {
        this.restrictedRows = restrictedRows;
    }

    /** Whether some positions of the section are partial, so its figures may be incomplete. */
    public boolean hasPartialRows() {
        return false;
    }
}
