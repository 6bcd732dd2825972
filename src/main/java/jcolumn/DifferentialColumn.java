package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jclient.TableRow;

import jtable.basic.TableView;

import jutils.ChartUtils;

/**
 * A column of the change of a value since the close, shown as an amount or as a percentage; a
 * click on a cell switches between the two.
 */
public abstract class DifferentialColumn extends Column {

    private boolean percent;

    protected DifferentialColumn(int id, int type) {
        super(id, type);
    }

    /** The value now and at the close; Double.MAX_VALUE while unknown. */
    protected abstract double getCurrent(TableRow row);

    protected abstract double getClose(TableRow row);

    public boolean isPercent() {
        return percent;
    }

    @Override
    public Object getDisplayValue(TableRow row) {
        double now = getCurrent(row);
        double close = getClose(row);
        if (!ChartUtils.isValid(now) || !ChartUtils.isValid(close)) {
            return null;
        }
        if (percent) {
            return close == 0 ? null : ChartUtils.formatPercent((now - close) / close);
        }
        return ChartUtils.formatMoney(now - close);
    }

    /** Switches the column to the other form, later on the event thread. */
    public void onClick(TableView table, MouseEvent event) {
        SwingUtilities.invokeLater(new DifferentialClickTask(this, table, event));
    }

    /** A left click switches between amount and percentage, and the table shows it. */
    static void handleClick(DifferentialColumn column, TableView table, MouseEvent event) {
        if (event != null && !SwingUtilities.isLeftMouseButton(event)) {
            return;
        }
        column.percent = !column.percent;
        table.repaint();
    }
}
