package jcolumn;

import java.util.LinkedHashSet;
import java.util.Set;

import jclient.OrderTableRow;
import jclient.TableRow;

import jtable.basic.ColumnTable;

import qmor.ap.AdditionalParameterType;

import trader.extendedentry.ColumnSetSource;
import trader.extendedentry.factory.EntryFactory;

/**
 * The column of an order row that counts the order's additional parameters: the order columns
 * that the table does not show and that offer themselves as additional parameters.
 */
public class AdditionalParametersColumn extends OrderColumn {

    public AdditionalParametersColumn() {
        super(3080, LiveColumnClass.ORDER);
        setTitle("Additional Parameters");
    }

    /** For example "3 more"; empty when the order has none. The columns its table shows are not counted. */
    @Override
    public Object getValue(TableRow row) {
        final Layout layout = row instanceof OrderTableRow ? ((OrderTableRow) row).getLayout() : null;
        int count = collectColumns(this, layout == null ? null : new ColumnTable() {
            public Layout getColumnLayout() {
                return layout;
            }
        }, row, false).size();
        return count == 0 ? null : count + " more";
    }

    /** The additional parameters of the order in the table, for the kind of entry the factory makes. */
    public ColumnSetSource getParameters(ColumnTable table, TableRow order, EntryFactory factory, boolean extraColumn) {
        return new FilteredAdditionalParametersSet(this, new AdditionalParametersProvider(this, table, order), order, factory,
                extraColumn);
    }

    /**
     * The order columns that the table's layout does not show and that do not exclude themselves
     * for the order; with includeEmpty false, those without a value for the order are left out too.
     */
    static Set<Column> collectColumns(AdditionalParametersColumn column, ColumnTable table, TableRow order, boolean includeEmpty) {
        Set<Column> set = new LinkedHashSet<Column>();
        Layout layout = table == null ? null : table.getColumnLayout();
        for (Column c : OrderColumns.ALL) {
            if (c == column || !(c instanceof OrderColumn)) {
                continue;
            }
            if (layout != null && layout.findColumn(c.getId()) != null) {
                continue;
            }
            OrderColumn oc = (OrderColumn) c;
            if (oc.getAdditionalParameterType(order) == AdditionalParameterType.EXCLUDE) {
                continue;
            }
            if (!includeEmpty && oc.getValue(order) == null) {
                continue;
            }
            set.add(c);
        }
        return set;
    }
}
