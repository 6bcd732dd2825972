/*
 * Column showing how many shares of each row's instrument can be sold short. getDisplayValue gives
 * a formatted count or null, and getRawValue gives a plain digit string or an empty string. Both
 * treat a missing record, zero, negative counts and Integer.MAX_VALUE as no value.
 */
package feature.shortablecols;

import torlerel.TickType;
import torlerel.TickTypes;

import jclient.TableRow;
import jclient.MarketRecord;

import jcolumn.ColumnGroups;
import jcolumn.DisplayValueColumn;
import jcolumn.SortableColumn;
import jcolumn.TickerColumn;

import ji18n.Language;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

/**
 * A table column showing # of shares which can be sold short.
 */
public class ShortableSharesColumn extends TickerColumn implements DisplayValueColumn, SortableColumn {

    public ShortableSharesColumn() {
        super(439, 1071, ColumnGroups.SHORT_SELLING);
        toolTip = Language.getString("Shortable_Shares_Column_Tip");
        headerText = ChainTags.SHORTABLE_SHARES.getText();
        setAlignment(4);
    }

    @Override
    public Object getDisplayValue(TableRow t) {
        boolean inverted = FeeRateColumn.inverted;
        int canshort;
        MarketRecord mk = getMarketRecord(t);
        if (!inverted) {
            if (MarketRecord.isMissing(mk))
                return null;
            canshort = mk.getShortableShares();
        } else {
            canshort = MarketRecord.isMissing(mk) ? 1 : 0;
        }
        String s;
        // Only a positive count other than Integer.MAX_VALUE is formatted. For example, 0 and
        // Integer.MAX_VALUE both leave the cell blank, while 2500 is passed to
        // ChartUtils.formatInteger.
        if (inverted || (canshort != Integer.MAX_VALUE && canshort > 0))
            s = ChartUtils.formatInteger(canshort);
        else
            s = null;
        return s;
    }

    @Override
    public TickType[] getTickTypes() {
        return new TickType[]{TickTypes.SHORTABLE_SHARES};
    }

    /**
     * Unformatted text form of the count. 2500 gives "2500", and every no-value case gives an
     * empty string rather than the null that getDisplayValue returns.
     */
    @Override
    public Object getRawValue(TableRow t) {
        boolean inverted = FeeRateColumn.inverted;
        int canshort;
        MarketRecord mk = getMarketRecord(t);
        if (!inverted) {
            if (MarketRecord.isMissing(mk))
                return "";
            canshort = mk.getShortableShares();
        } else {
            canshort = MarketRecord.isMissing(mk) ? 1 : 0;
        }
        String s;
        if ((inverted || canshort != Integer.MAX_VALUE) && canshort > 0) {
            s = "" + canshort;
        } else
            s = "";
        return s;
    }
}
