package jcolumn;

import jclient.Article;
import jclient.TableRow;
import jclient.record.KeepAlivePreference;

import jcomb.ComboLeg;
import jcomb.ComboLegs;

/**
 * Base of the columns that show a value of the position a row holds.
 */
public abstract class AbstractPositionColumn extends Column {

    protected AbstractPositionColumn(int id, int type) {
        super(id, type);
    }

    /** Whether the row holds a position. */
    public static boolean isPositionRow(TableRow row) {
        return row != null && row.hasPosition();
    }

    /**
     * How many units of a contract one unit of another holds: 1 for the same contract, the summed
     * leg ratios for a combination holding it, Double.MAX_VALUE when it holds none or either is
     * missing.
     *
     * @param contract the contract whose quantity is counted
     * @param holder the contract that holds it, such as a combination
     * @param pref the caller's keep-alive preference; leg ratios need no market data
     * @param signed whether legs sold count negatively
     */
    public static double getQuantity(Article contract, Article holder, KeepAlivePreference pref, boolean signed) {
        if (Article.isNull(contract) || Article.isNull(holder)) {
            return Double.MAX_VALUE;
        }
        if (isSameContract(contract, holder)) {
            return 1;
        }
        ComboLegs legs = holder.getLegs();
        if (legs == null) {
            return Double.MAX_VALUE;
        }
        double qty = 0;
        boolean found = false;
        for (ComboLeg leg : legs) {
            Article legContract = leg.getContract();
            if (legContract == null) {
                continue;
            }
            double legQty = getQuantity(contract, legContract, pref, signed);
            if (legQty == Double.MAX_VALUE) {
                continue;
            }
            // Side '2' is a sold leg.
            double ratio = signed && leg.getSide() == '2' ? -leg.legMultiplier() : leg.legMultiplier();
            qty += ratio * legQty;
            found = true;
        }
        return found ? qty : Double.MAX_VALUE;
    }

    private static boolean isSameContract(Article first, Article second) {
        return first == second || (first.getConid() != 0 && first.getConid() == second.getConid());
    }
}
