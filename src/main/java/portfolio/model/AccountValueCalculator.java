/*
 * Keeps per-account target percentages entered in the portfolio table and derives the target
 * value, current value and their difference for accounts and rows. setRowValue is the only writer:
 * it recurses into branch children first, then, for an account whose parent is not composite,
 * stores the percent, the target and the current value. getValue and getTotalValue report target
 * minus current; the row getters fall back to the row's own value when no entry exists.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jclient.PortfolioRow;
import jclient.TableRow;
import jclient.ValueColumn;

import jcolumn.portfolio.AccountTotalValueColumn;

import jtable.row.TreeRows;

import portfolio.PortfolioContext;

class AccountValueCalculator extends AccountValueSource {
    public static final ValueColumn accountTotalValueColumn = new AccountTotalValueColumn();
    private Map<AccountSpec, double[]> valuesByAccount = new HashMap<>();
    /**
     * Slots of each three-element array in valuesByAccount.
     */
    private static final int PERCENT = 0;
    private static final int CURRENT_VALUE = 1;
    private static final int TARGET_VALUE = 2;

    /**
     * Used for accounts under a composite parent; Double.MAX_VALUE marks no value, which the child
     * sum in getRowValue skips.
     */
    private static final double[] EMPTY_VALUES = { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };

    @Override
    public double getValue(AccountSpec account) {
        // Unset accounts give 0 and accounts without an entry give Double.MAX_VALUE; target 1000
        // and current 800 give 200.
        if (account.isUnset()) {
            return 0;
        }
        double[] values = valuesByAccount.get(account);
        if (values == null) return Double.MAX_VALUE;
        return values[TARGET_VALUE] - values[CURRENT_VALUE];
    }

    @Override
    public double getTotalValue() {
        double total = 0;
        // Only accounts whose parent is not composite are summed.
        for (Map.Entry<AccountSpec, double[]> e : valuesByAccount.entrySet()) {
            AccountSpec parent = e.getKey().parent();
            if (!parent.isComposite()) {
                double[] values = e.getValue();
                total += values[TARGET_VALUE] - values[CURRENT_VALUE];
            }
        }
        return total;
    }

    @Override
    public Set<AccountSpec> getAccounts() {
        return valuesByAccount.keySet();
    }

    @Override
    public double getRowPercent(PortfolioRow row) {
        // The models root and account rows are shown as a percent of the account service total:
        // value 250 of 1000 gives 25; other parents show their first child's percent.
        if(AccountValueSource.isModelsRoot(row)) {
            return getRowValue(row)/ AccountValueSource.getAppContext().accountService().totalValue()*100.0d;
        }
        if(AccountValueSource.isAccountRow(row)) {
            return getRowValue(row)/ AccountValueSource.getAppContext().accountService().totalValue()*100.0d;
        }
        if(row.info().hasChildren()) {
            return getRowPercent((PortfolioRow) TreeRows.getChildren(row).get(0));
        }
        return getValues(row)[PERCENT] ;
    }

    @Override
    public double getRowValue(PortfolioRow row) {
        if(row == null || row.info() == null) return Double.MAX_VALUE;
        if(AccountValueSource.isModelsRoot(row)) {
            // The models root is the account total minus the value of the row found under that
            // key.
            TableRow m = row.table().rowIndex().find("Models Root Row");
            return AccountValueSource.getAppContext().accountService().totalValue()-getRowValue((PortfolioRow)m) ;
        }
        // Parents sum their children's values, skipping children that report Double.MAX_VALUE.
        if(row.info().hasChildren()) {
            double result = 0;
            for(TableRow child:TreeRows.getChildren(row)) {
                if(child instanceof PortfolioRow) {
                    if (getRowValue((PortfolioRow)child) != Double.MAX_VALUE) result += getRowValue((PortfolioRow)child);
                }
            }
            return result;
        }

        return getValues(row)[TARGET_VALUE] ;
    }

    private double[] getValues(PortfolioRow row) {
        AccountSpec account = accountOf(row);

        double[] values = valuesByAccount.get(account);
        // Without an entry, a composite-parent account gets the MAX_VALUE placeholder; any other
        // gets no percent and its row value as target.
        if (values == null) {
            if (account.parent().isComposite()) {
                values = EMPTY_VALUES;
            } else {
                values = new double[3];
                values[PERCENT] = Double.MAX_VALUE;
                values[TARGET_VALUE] = row.value(PortfolioContext.valueColumn,false);
            }
        }
        return values;
    }

    @Override
    public boolean isRowVisible(PortfolioRow row, int column) {
        // Only column 95 can be shown, and only on rows that are neither account rows nor the
        // models root.
        if (column == 95) {
            return !isAccountRow(row) && !isModelsRoot(row);
        }
        return false;
    }

    @Override
    public boolean isEditable(PortfolioRow row) {
        return isAccountRow(row);
    }

    @Override
    public boolean isEmpty() {
        return valuesByAccount.isEmpty();
    }

    @Override
    public void onRowChanged(PortfolioRow row, double oldValue) {
    }

    @Override
    public void setRowValue(PortfolioRow row, double value) {
        AccountSpec account = accountOf(row);

        for (TableRow childRow : TreeRows.getChildren(row)) {
            if (childRow instanceof PortfolioRow) {
                if (childRow.kind().isBranch()) {
                    setRowValue((PortfolioRow) childRow, value);
                }
            }
        }

        // Branch children have already received the same percent; composite-parent accounts store
        // nothing themselves.
        if (account.parent().isComposite()) return;

        double[] values = valuesByAccount.get(account);
        if (values == null) {
            valuesByAccount.put(account, values = new double[3]);
        }

        values[PERCENT] = value;
        // Target is the account total times percent / 100: total 50000 at 10 gives 5000.
        values[TARGET_VALUE] = row.value(accountTotalValueColumn, false) * value * 0.01;
        values[CURRENT_VALUE] = row.value(PortfolioContext.valueColumn, false);
    }
}
