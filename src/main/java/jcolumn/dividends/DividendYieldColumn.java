/*
 * Shows a row's dividend yield as text and supplies a numeric yield for sorting, both read from
 * the DividendInfo that the base class's findDividend resolves. It requests the
 * IB_DIVIDEND_YIELD_TTM unit, always asks for delayed-frozen background coloring and takes its
 * tooltip from AbstractDividendColumn.buildTooltip.
 */
package jcolumn.dividends;

import torlerel.DividendInfo;

import java.awt.event.MouseEvent;
import java.util.List;

import jclient.Article;
import jclient.TableRow;
import jclient.record.MarketDataUnit;

import jcolumn.AbstractDividendColumn;

import jtable.basic.IColumn;
import jtable.basic.IRowsMetrics;
import jtable.basic.TableContext;

import trader.common.tag.ChainTags;

public class DividendYieldColumn extends TorleRelDividendColumn {
    private final static List<MarketDataUnit> yieldDataUnits = toUnitList(MarketDataUnit.IB_DIVIDEND_YIELD_TTM);

    public DividendYieldColumn() {
        super(407, 1203);
        setLabelKey(ChainTags.YIELD_LABEL.getValue());
        setTooltipKey(ChainTags.YIELD_TOOLTIP.getValue());
    }

    @Override
    public Object getValue(TableRow row) {
        DividendInfo dividend = findDividend(row);
        Article baseArticle = row.getArticle();

        // For a linked article the inclusion check below uses its parent, so the yield text
        // follows the parent's inclusion state rather than the row's own article.
        if (!Article.isEmpty(baseArticle) && baseArticle.isLinked()) {
            baseArticle = baseArticle.getParentArticle();
        }

        if (dividend == null) {
            return null;
        }

        return dividend.formatYield(row.isIncluded(baseArticle));
    }

    @Override
    public IColumn.CellColoringRule getColoringRule(Object row) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    @Override
    public String getTooltip(TableContext context, Object row, MouseEvent mouseEvent) {
        return AbstractDividendColumn.buildTooltip((TableRow) row, mouseEvent);
    }

    @Override
    public String getLabel() {
        return ChainTags.YIELD_HEADER.getValue();
    }

    @Override
    public IRowsMetrics.MetricRange getMetricRange() {
        return IRowsMetrics.MetricRange.PCT;
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return yieldDataUnits;
    }

    @Override
    protected double getNumericValue(TableRow row) {
        DividendInfo dividend = findDividend(row);
        if (dividend == null) {
            // Rows without a dividend get Double.MAX_VALUE, above any real yield, so they collect
            // at one end of a numeric sort.
            return Double.MAX_VALUE;
        }

        // The numeric yield depends on the row amount, while the displayed text depends on the
        // inclusion flag, so the two come from different DividendInfo calls.
        return dividend.getYieldFor(row.getAmount());
    }
}
