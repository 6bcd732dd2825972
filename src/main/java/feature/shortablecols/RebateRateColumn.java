/*
 * Rebate-rate column. It shares formatting and sorting with the fee column through
 * AbstractSLBRateColumn and differs only in reading the rebate rate and in its own tags and
 * tooltip.
 */
package feature.shortablecols;

import torlerel.TickType;
import torlerel.TickTypes;

import jclient.TableRow;
import jclient.MarketRecord;

import jcolumn.ColumnGroups;

import ji18n.Language;

import trader.common.tag.ChainTags;

/**
 * A table column showing the rebate rate for shorted stock.
 */
public class RebateRateColumn extends AbstractSLBRateColumn {
    public RebateRateColumn() {
        super(441, 1073, ColumnGroups.SHORT_SELLING);
        toolTip = Language.getString("Rebate_Rate_Column_Tip");
        headerText = ChainTags.REBATE_RATE.getText();
    }

    /**
     * A missing record gives Double.MAX_VALUE, so the display and raw values become null and the
     * row sorts last.
     */
    @Override
    double getRate(TableRow t) {
        boolean inverted = FeeRateColumn.inverted;
        MarketRecord mk = getMarketRecord(t);
        if (!inverted) {
            if (MarketRecord.isMissing(mk))
                return Double.MAX_VALUE;
        }
        return mk.getRebateRate();
    }

    @Override
    public TickType[] getTickTypes() {
        return new TickType[]{TickTypes.SHORT_RATES};
    }
}
