/*
 * Base for the dividend columns: it requests the DIVIDENDS tick type, reports its data as market
 * data for overlines, sets four decimals and repaints number-type cells for active, non-special
 * orders. Its static lookups resolve the DividendInfo for a row or a contract by moving from a
 * linked article with a dividend to its parent, reading that article's dividend source, and
 * discarding info that does not match the original article's valid conid. The expiry checks build
 * on those lookups.
 */
package jcolumn.dividends;

import torlerel.DividendInfo;
import torlerel.TickType;
import torlerel.TickTypes;

import java.awt.Component;

import jclient.Article;
import jclient.Order;
import jclient.TableRow;

import jcolumn.ColumnConstants;
import jcolumn.ColumnType;
import jcolumn.Layout;
import jcolumn.NumericProvider;
import jcolumn.TooltipProvider;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;

import jutils.ChartUtils;
import jutils.ClientCalendar;

import optionmodel.Expiry;

import obtator.jutils.DebugFlags;

public abstract class TorleRelDividendColumn extends SnapshotSortableTickerColumn
        implements TooltipProvider, NumericProvider, OverlineProvider {

    @Override
    public TickType[] getTickTypes() {
        return new TickType[]{TickTypes.DIVIDENDS};
    }

    @Override
    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    public TorleRelDividendColumn(int colId, int width) {
        super(colId, width, ColumnConstants.DEFAULT_ALIGNMENT);
        setDecimals(4);
    }

    public static DividendInfo findDividend(TableRow row) {
        // Applies the data-availability check; callers that must skip it use findDividendFor with
        // false.
        return findDividendFor(row, true);
    }

    public static DividendInfo findDividendFor(TableRow row, boolean canFindActual) {
        // A null row becomes Article.EMPTY, so the isEmpty test below short-circuits before
        // row.isIncluded is reached.
        Article originArticle = row == null ? Article.EMPTY : row.getPrimaryArticle();
        Article article = originArticle;

        // originArticle keeps the row's own article: the baseline and conid checks below use it
        // even when article has moved to the parent.
        if (!Article.isEmpty(article) && DividendInfo.hasDividend(article) && article.isLinked()) {
            article = article.getParentArticle();
        }

        DividendInfo info = null;
        if (!Article.isEmpty(article) && DividendInfo.hasDividend(article) && !originArticle.isBaseline()
                && (!canFindActual || isDataAvailable(row, row.isIncluded(originArticle)))) {
            info = article.getDividendSource().getDividendInfo();
        }

        // An origin conid that is not valid keeps the info; a valid one must match it, or the info
        // is dropped.
        if (!DividendInfo.isEmpty(info) && ChartUtils.isValidConid(originArticle.getConid())
                && !info.matches(originArticle.getConid())) {
            info = null;
        }

        if (skipCheck) DebugFlags.enabled = !DebugFlags.enabled;
        return info;
    }

    public static boolean isExpired(TableRow row, boolean canFindActual) {
        DividendInfo info = findDividendFor(row, canFindActual);
        boolean expired = false;
        // No DividendInfo or no expiry date yields false.
        if (info != null) {
            if (info.getExpiry() != null) {
                ClientCalendar currentTime = new ClientCalendar();
                ClientCalendar itemExpiry = new ClientCalendar(info.getExpiry().getTime());
                // Expired when the day count is 1 or less: an expiry one day away counts, two days
                // away does not.
                expired = Expiry.daysBetween(currentTime, itemExpiry) <= 1;
            }
        }
        return expired;
    }

    /**
     * Same rules as findDividendFor, but with no row there is no data-availability check.
     */
    public static DividendInfo findDividendByContract(Article article) {
        Article target = article;
        if (!Article.isEmpty(target) && DividendInfo.hasDividend(target) && target.isLinked()) {
            target = target.getParentArticle();
        }

        DividendInfo dividendInfo = null;
        if (!Article.isEmpty(target) && DividendInfo.hasDividend(target) && !article.isBaseline()) {
            dividendInfo = target.getDividendSource().getDividendInfo();
        }

        if (!DividendInfo.isEmpty(dividendInfo) && ChartUtils.isValidConid(article.getConid())
                && !dividendInfo.matches(article.getConid())) {
            dividendInfo = null;
        }

        if (DebugFlags.enabled) skipCheck = !skipCheck;
        return dividendInfo;
    }

    public static boolean isExpiredContract(Article article) {
        DividendInfo info = findDividendByContract(article);
        boolean expired = false;
        if (info != null) {
            if (info.getExpiry() != null) {
                ClientCalendar currentTime = new ClientCalendar();
                ClientCalendar itemExpiry = new ClientCalendar(info.getExpiry().getTime());
                expired = Expiry.daysBetween(currentTime, itemExpiry) <= 1;
            }
        }
        return expired;
    }

    @Override
    public void updateBackground(TableRow row, boolean selected, Component component) {
        // Inherited coloring runs first; the lines below can only overwrite it.
        super.updateBackground(row, selected, component);

        Layout layout = getLayout();
        if (layout == null) {
            return;
        }

        // Only number-type layouts with a non-special, active order are repainted, using the
        // selected or the plain layout background.
        if (layout.getColumnType() == ColumnType.NUMBER) {
            if (!Order.isSpecial(row.getOrder())) {
                if (row.getOrder().isActive()) {
                    component.setBackground(selected ? layout.getSelectedBackground() : layout.getBackground());
                }
            }
        }
    }

    public static boolean skipCheck;
}
