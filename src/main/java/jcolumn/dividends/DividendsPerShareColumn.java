/*
 * Displays a row's dividends per share as text and supplies the per-share figure as a number for
 * sorting, both taken from the DividendInfo the base class resolves; it requests the
 * IB_DIVIDENDS_TTM market data unit and shares the generic dividend tooltip.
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

public class DividendsPerShareColumn extends TorleRelDividendColumn {
    private final static List<MarketDataUnit> perShareDataUnits = toUnitList(MarketDataUnit.IB_DIVIDENDS_TTM);

    public DividendsPerShareColumn() {
        super(404, 1201);
        setLabelKey(ChainTags.PER_SHARE_LABEL.getValue());
        setTooltipKey(ChainTags.PER_SHARE_TOOLTIP.getValue());
    }

    @Override
    public Object getValue(TableRow row) {
        DividendInfo dividends = findDividend(row);
        // An unresolved dividend leaves the cell empty rather than showing zero.
        if (dividends == null) {
            return null;
        }

        return dividends.getDividendsPerShareText();
    }

    @Override
    public String getTooltip(TableContext context, Object row, MouseEvent mouseEvent) {
        return AbstractDividendColumn.buildTooltip((TableRow) row, mouseEvent);
    }

    @Override
    public String getLabel() {
        return ChainTags.PER_SHARE_HEADER.getValue();
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return perShareDataUnits;
    }

    @Override
    protected double getNumericValue(TableRow row) {
        DividendInfo dividends = findDividend(row);
        if (dividends == null) {
            // Double.MAX_VALUE stands in for a missing dividend, placing such rows past every real
            // per-share value in a numeric sort.
            return Double.MAX_VALUE;
        }

        return dividends.getPerShareNumeric();
    }
}
