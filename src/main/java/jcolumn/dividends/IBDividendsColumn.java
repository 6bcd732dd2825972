/*
 * Displays the dividends text for a row and supplies its numeric dividends value for sorting, both
 * from the DividendInfo found by the base class, and requests the IB_DIVIDENDS market data unit.
 */
package jcolumn.dividends;

import torlerel.DividendInfo;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.TableRow;
import jclient.record.MarketDataUnit;

import jcolumn.AbstractDividendColumn;

import jtable.basic.TableContext;

import trader.common.tag.ChainTags;

public class IBDividendsColumn extends TorleRelDividendColumn {
    private final static List<MarketDataUnit> dividendDataUnits = toUnitList(MarketDataUnit.IB_DIVIDENDS);

    public IBDividendsColumn() {
        super(478, 1200);
        setLabelKey(ChainTags.DIVIDENDS_LABEL.getValue());
        setTooltipKey(ChainTags.DIVIDENDS_TOOLTIP.getValue());
    }

    @Override
    public Object getValue(TableRow row) {
        DividendInfo dividend = findDividend(row);
        // No DividendInfo for the row gives an empty cell.
        if (dividend == null) {
            return null;
        }

        return dividend.getDividendsText();
    }

    @Override
    public String getTooltip(TableContext context, Object row, MouseEvent mouseEvent) {
        // Uses buildDividendsTooltip, unlike the yield and per-share columns, which call
        // buildTooltip.
        return AbstractDividendColumn.buildDividendsTooltip((TableRow) row, mouseEvent);
    }

    @Override
    public String getLabel() {
        return ChainTags.DIVIDENDS_HEADER.getValue();
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return dividendDataUnits;
    }

    @Override
    protected double getNumericValue(TableRow row) {
        DividendInfo dividend = findDividend(row);
        if (dividend == null) {
            // Missing dividend data maps to Double.MAX_VALUE so those rows sort beyond every real
            // value.
            return Double.MAX_VALUE;
        }

        return dividend.getDividendsNumeric();
    }
}
