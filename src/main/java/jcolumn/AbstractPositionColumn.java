package jcolumn;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import feature.evrule.RuleSet;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.MarketRecord;
import jclient.SectionRow;
import jclient.TableRow;
import jclient.record.KeepAlivePreference;

import jfix.SecType;

import trader.cm.AccountService;

import jcomb.ComboLeg;
import jcomb.ComboLegs;

/**
 * Base of the columns that show a value of the position a row holds.
 */
public abstract class AbstractPositionColumn extends Column {

    protected AbstractPositionColumn(int id, int type) {
        super(id, type);
    }

    private static final ValueSummary SUMMARY = new ValueSummary();

    /** The application the column works in. */
    protected static AppContext getClient() {
        return getContext();
    }

    protected static AppContext clientContext() {
        return getContext();
    }

    /** The accounts' values, which convert amounts into the base currency. */
    protected static AccountService calculator() {
        return getContext().accountService();
    }

    /** The value rules in force. */
    protected static RuleSet ruleSet() {
        return clientContext().getRuleEngine().getRules();
    }

    /** Describes the value of a position. */
    protected static ValueSummary summary() {
        return SUMMARY;
    }

    /** The key of the account the row belongs to; null for other objects. */
    protected static Object keyOf(Object row) {
        return row instanceof TableRow ? ((TableRow) row).getAccountSpec() : null;
    }

    /** Whether the row shows a contract, which can carry a value. */
    protected static boolean isGroupRow(TableRow row) {
        return row != null && !Article.isEmpty(row.getArticle());
    }

    /** Whether the row's value is hidden: its position is closed. */
    protected static boolean isHiddenRow(TableRow row) {
        return !Article.isEmpty(row.getArticle()) && row.getArticle().getPosition() == 0;
    }

    /** Whether the row stays out of section totals: sections themselves and excluded rows. */
    protected static boolean isFilteredRow(TableRow row) {
        return row == null || row instanceof SectionRow || row.isExcluded();
    }

    protected static boolean isExcluded(TableRow row) {
        return row.isExcluded();
    }

    /** The format of the row's quantities: whole units, fractions for currencies. */
    protected NumberFormat getFormat(TableRow row) {
        boolean fractional = !Article.isEmpty(row.getArticle()) && row.getArticle().getSecType() == SecType.CASH;
        return new DecimalFormat(fractional ? "#,##0.##" : "#,##0");
    }

    /** The market data of the row's contract, or null without a contract. */
    protected MarketRecord getMarketRecord(BaseQuoteRow row) {
        return Article.isEmpty(row.getArticle()) ? null : row.getArticle().getMarketRecord();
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
            double ratio = signed && leg.getSide() == '2' ? -Math.abs(leg.ratio()) : Math.abs(leg.ratio());
            qty += ratio * legQty;
            found = true;
        }
        return found ? qty : Double.MAX_VALUE;
    }

    private static boolean isSameContract(Article first, Article second) {
        return first == second || (first.getConid() != 0 && first.getConid() == second.getConid());
    }
}
