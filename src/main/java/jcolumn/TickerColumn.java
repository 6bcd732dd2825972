package jcolumn;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import torlerel.TickType;

import jclient.MarketRecord;
import jclient.TableRow;

import jtable.basic.BasicTable;
import jtable.basic.TextRenderer;

/**
 * A column showing market data of a row's contract.
 */
public class TickerColumn extends Column {

    private final Object group;

    /** @param group the group the column is listed under in the column menus */
    public TickerColumn(int id, int type, Object group) {
        super(id, type);
        this.group = group;
    }

    public Object getGroup() {
        return group;
    }

    /** Rows that sort after all others whatever the direction: missing and aggregate rows. */
    public static boolean sortsLast(TableRow row) {
        return row == null || row.isAggregate();
    }

    /** The unformatted value of the column for the row; the shown value unless a subclass differs. */
    public Object getRawValue(TableRow row) {
        return getDisplayValue(row);
    }

    /** Plain text cells, aligned as the column says. */
    @Override
    public TableCellRenderer getCellRenderer(BasicTable table) {
        return m_alignment == SwingConstants.LEADING ? TextRenderer.DEFAULT : new TextRenderer(m_alignment) {
        };
    }

    /** The market data ticks the column shows; none unless a subclass asks for some. */
    public TickType[] getTickTypes() {
        return new TickType[0];
    }

    /** The market record of the row's contract, or null when the row has none. */
    protected MarketRecord getMarketRecord(TableRow row) {
        return row == null || row.article() == null ? null : row.article().getMarketRecord();
    }
}
