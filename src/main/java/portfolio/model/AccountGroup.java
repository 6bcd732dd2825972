/*
 * Groups the positions held in one instrument for the transfer wizard and answers questions about
 * them: how many are flagged, which is smallest, whether signs flip between neighbours, and which
 * of the wizard's accounts lack a flagged position. Positions are appended with addOrder and kept
 * in insertion order, which isNetOdd relies on. Groups sort by the instrument's display name, and
 * the selected flag is read and written only through the static accessors.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;

import jutils.ChartUtils;

import app.AccountPosition;

class AccountGroup
implements Comparable<AccountGroup> {
    final PositionsTransferWizard book;
    private final Article instrument;
    private final List<AccountPosition> orders;
    private boolean selected;
    /**
     * Built on the first getAccountLabel call and then reused; addOrder does not clear it, so
     * orders added later do not change the label.
     */
    private String accountLabel;

    AccountGroup(PositionsTransferWizard positionsTransferWizard, Article instrument) {
        this.book = positionsTransferWizard;
        this.accountLabel = null;
        this.instrument = instrument;
        this.orders = new ArrayList<>();
    }

    // Names of up to ten accounts that have no flagged order in this group.
    public String getAccountLabel() {
        if (this.accountLabel == null) {
            ArrayList<String> arrayList = new ArrayList<String>(PositionsTransferWizard.getAccountsBySymbol(this.book).keySet());
            for (AccountPosition order : this.orders) {
                if (order.isFlagged()) {
                    arrayList.remove(order.getAccount().getId());
                }
            }
            ArrayList<String> arrayList2 = new ArrayList<String>(10);
            for (String account : arrayList) {
                arrayList2.add(new AccountSpec(account).getDisplayName());
                // Stops at the tenth name, so with fifteen remaining accounts the label shows only
                // the first ten in list order.
                if (arrayList2.size() == 10) {
                    break;
                }
            }
            this.accountLabel = ChartUtils.join(arrayList2, ", ");
        }
        return this.accountLabel;
    }

    int countFlagged() {
        int count = 0;
        for (AccountPosition order : this.orders) {
            if (order.isFlagged()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Returns the order with the smallest absolute quantity; on a tie the earlier order wins
     * because the test is strict, and an empty group gives null.
     */
    AccountPosition getSmallestOrder() {
        AccountPosition configFlags = null;
        double value = Double.MAX_VALUE;
        for (AccountPosition configFlags2 : this.orders) {
            double d = Math.abs(configFlags2.getQuantity());
            if (d < value) {
                value = d;
                configFlags = configFlags2;
            }
        }
        return configFlags;
    }

    // True when two consecutive orders have quantities of opposite sign.
    boolean isNetOdd() {
        // A zero quantity resets the comparison: for quantities 5, 0, -3 no product is negative,
        // so the result is false.
        double previous = 0;
        for (AccountPosition order : this.orders) {
            if (order.getQuantity() * previous < 0) {
                return true;
            }
            previous = order.getQuantity();
        }
        return false;
    }

    /**
     * Both checks only log; the order is still added when its account is invalid or it is not
     * flagged.
     */
    void addOrder(AccountPosition order) {
        if (order.getAccount().isInvalid()) {
            ChartUtils.logError("error");
        }
        if (!order.isFlagged()) {
            ChartUtils.logError("error");
        }
        this.orders.add(order);
    }

    @Override
    public String toString() {
        return this.instrument.getDisplayName();
    }

    @Override
    public int compareTo(AccountGroup accountGroup) {
        return this.toString().compareTo(accountGroup.toString());
    }

    static boolean setSelected(AccountGroup group, boolean selected) {
        group.selected = selected;
        return selected;
    }

    static Article getInstrument(AccountGroup group) {
        return group.instrument;
    }

    static List getOrders(AccountGroup group) {
        return group.orders;
    }

    static boolean isSelected(AccountGroup group) {
        return group.selected;
    }
}
