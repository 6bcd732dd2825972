/*
 * Renders and totals the market value of portfolio rows in a table column, using Double.MAX_VALUE
 * throughout as the marker for a row or total that has no value. Per-row values come from
 * buildEvaluation, which wraps the lending calculator's value in an EvRule whose trigger and
 * severity drive icons and tooltips; getDisplayValue then scales it and, for aggregates, converts
 * its currency before formatting. Section totals are summed by totalValue, which also rewrites the
 * section's restricted-rows flag that applySectionIcon, getTooltip and buildHint later read, so
 * those readers see the flag left by the last totalValue pass. buildHint assembles an HTML table
 * of long, short and total quantity, value and cost basis for section or position rows.
 */
package jcolumn.portfolio;

import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;
import feature.evrule.EvRule;
import feature.evrule.RuleSet;
import feature.selector.SelectorKey;

import app.AccountPosition;

import jalrotor.Aggregatable;
import jalrotor.Portfolio;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.PositionRow;
import jclient.ValuedPosition;
import jclient.GroupRow;
import jclient.SectionRow;
import jclient.TableRow;
import jclient.AppContext;
import jclient.Article;

import jcolumn.AbstractPositionColumn;
import jcolumn.CostBasisColumn;
import jcolumn.Layout;
import jcolumn.PositionColumn;
import jcolumn.SectionPositionColumn;
import jcolumn.sort.ComparatorProvider;
import jcolumn.sort.NumericComparator;
import jcolumn.sort.SortSettings;
import jcolumn.hints.HtmlHints;

import jfix.SecType;

import ji18n.Language;

import jtable.basic.TextRenderer;
import jtable.basic.CellContext;
import jtable.basic.RowList;
import jtable.row.Sentinels;
import jtable.row.AvailableForLendingCalc;

import veldaren.table.SummaryRow;

import jutils.EventBus;
import jutils.MouseClickInfo;
import jutils.ChartUtils;
import jutils.UiColors;

import portfolio.DebugFlags;
import portfolio.asset.AssetRow;

import trader.common.PriceFormatter;
import trader.common.ColorScheme;
import trader.common.tag.ChainTags;
import trader.rebalance.portfolio.RebalanceItem;
import trader.rebalance.portfolio.RebalanceRow;

/**
 * Column that shows the value of a position.
 */
public class PositionValueColumn extends SectionPositionColumn
        implements Aggregatable, ComparatorProvider {

    /**
     * Header of every hint table: an empty cell above the row labels, then the position, position
     * value and cost basis headings, in the same order as the three cells buildHint places after
     * each row label.
     */
    private static final String htmlTemplate =
            HtmlHints.tableHeader(HtmlHints.TABLE_STYLE, "",
            ChainTags.POSITION.text(), ChainTags.POSITION_VALUE.text(), ChainTags.COST_BASIS.text());
    /**
     * Passed unchanged to every HtmlHints.appendRow call in buildHint.
     */
    private static final int[] columnSpans = {2, 4};
    /**
     * Handed to SectionRow.valueOf in buildHint; the instances built with true yield the long-side
     * sums and those built with false the short-side sums.
     */
    private static final ValueFilter longValueFilter = new ValueFilter(true, null);
    private static final ValueFilter shortValueFilter = new ValueFilter(false, null);
    private static final Aggregate longAggregate = new Aggregate(true, null);
    private static final Aggregate shortAggregate = new Aggregate(false, null);
    /**
     * Created on the first getComparator call and reused after that; being transient, it is null
     * again after deserialization and is rebuilt lazily.
     */
    private transient NumericComparator sorter;

    public static boolean enabled;

    /**
     * The localized tooltip text is looked up once, here, when the column is constructed.
     */
    public PositionValueColumn() {
        super(43, 1187);
        m_alignment = 4;
        colorTag = ChainTags.POSITION_VALUE.text();
        tipText = Language.get("Postion_Value_Tip"); // $NON-NLS-1$
        m_width = 110;
    }


    @Override
    public void setup(AppContext ctx, Layout layout, int id) {
        // Always passes the fixed id 43, the same as the constructor's first argument, whatever id
        // the caller supplies.
        super.setup(ctx, layout, 43);
    }

    @Override
    public SelectorKey getSelector() {
        return SelectorKey.POSITION;
    }

    @Override
    public void applyRowStyle(PositionRow row, Component c) {
        row.applyStyle(c);
    }

    /**
     * Reads the row's stored position value directly, with none of the scaling or currency
     * conversion that getDisplayValue applies.
     */
    @Override
    public double getRowValue(PositionRow row) {
        return row.getPositionValue();
    }


    @Override
    public boolean isSummable() {
        return true;
    }

    @Override
    public Object getDisplayValue(TableRow row) {
        // Group rows show the overall total and summary rows their section's value, before any of
        // the per-row checks below.
        if (row instanceof GroupRow) {
            return formatValue(PositionRow.getTotalValue());
        } else if (row instanceof SummaryRow) {
            return formatValue(sectionValue(row));
        }
        Article article = row.getArticle();

        // A rule match on a real, non-placeholder article replaces the number with the restricted
        // label; this check runs before the rebalance branch, so it applies to rebalance rows too.
        if (!Article.isPlaceholder(article) && row.getArticle().hasRules()) {
            boolean availableForLending = ruleSet().matches(article,
                    keyOf((Object) row));
            if (availableForLending) {
                return ChainTags.RESTRICTED.text();
            }
        }

        // Rebalance rows show their change value and skip the visibility and lending checks that
        // follow.
        if (row instanceof RebalanceItem) {
            RebalanceItem rebalanceRow = (RebalanceItem) row;
            return formatValue(rebalanceRow.getChangeValue());
        }
        // Null leaves the cell blank for non-group, hidden or excluded rows, and for non-aggregate
        // rows the lending calculator reports as unavailable; getMarketValue applies the same four
        // checks but returns Double.MAX_VALUE instead.
        if (!isGroupRow(row)) {
            return null;
        }
        if (isHiddenRow(row)) {
            return null;
        }
        if (row.isExcluded()) {
            return null;
        }
        if (!row.isAggregate() && !AvailableForLendingCalc.isLendingAvailable(row)) {
            return null;
        }
        double value = buildEvaluation(row).getValue();
        double dvalue;
        // Without an article there is no price scale to apply, so the evaluation value is shown as
        // is.
        if (Article.isMissing(article)) {
            dvalue = value;
        } else {
            dvalue = article.getPriceScale().apply(value);
        }

        // Only aggregates are converted into the settings currency; convertToCurrency passes
        // Double.MAX_VALUE through, so a missing aggregate value still reaches formatValue as the
        // marker.
        if (row.isAggregate()) {
            dvalue = convertToCurrency(row, dvalue);
        }

        return formatValue(dvalue);
    }

    @Override
    public double sectionTotal(SectionRow summaryRow, RowList<TableRow> rows, boolean doNotComputeTotalWhenZero) {
        // Delegates with considerLendingRows false, so rows of non-valued security types are still
        // included in the sum.
        return totalValue(this, summaryRow, rows, doNotComputeTotalWhenZero, false);
    }

    /**
     * Returns the sum of every row value that is not Double.MAX_VALUE, or Double.MAX_VALUE when no
     * row contributed: values 100, MAX_VALUE and -40 give 60, while an empty list or one holding
     * only MAX_VALUE entries gives MAX_VALUE rather than 0.
     */
    public static double totalValue(SectionPositionColumn column,
            SectionRow summary, RowList<TableRow> rows,
            boolean doNotComputePercentageIfNAV, boolean considerLendingRows) {
        double total = 0;
        boolean found = false;
        SectionRow restricted = null;
        // The flag is cleared first so that a section whose flagged rows are gone loses its arrow
        // icon; a null summary fails the instanceof test and leaves restricted null, so no flag is
        // kept.
        if (summary instanceof SectionRow) {
            restricted = summary;
            restricted.setRestrictedRows(false);
        }
        for (TableRow row : rows) {
            // The EMPTY sentinel summary stops the loop at its first row and forces the
            // Double.MAX_VALUE result.
            if (summary == Sentinels.EMPTY) {
                found = false;
                break;
            }
            if (isFilteredRow(row)) {
                continue;
            }
            // With considerLendingRows set, non-aggregate rows whose article exists but whose
            // security type is not valued are left out of both the sum and the restricted check.
            if (!row.isAggregate() && !Article.isMissing(row.getArticle())
                    && considerLendingRows && !row.getArticle().getSecType().isValued()) {
                continue;
            }
            double value = row.valueOf(column, true);
            // Double.MAX_VALUE marks a row without a value
            if (value != Double.MAX_VALUE) {
                total += value;
                found = true;
                continue;
            }
            // a row without a value flags the section when a rule matches it
            if (restricted != null && !restricted.hasRestrictedRows() && hasEvaluation(row)) {
                restricted.setRestrictedRows(true);
            }
        }

        if (!found) {
            total = Double.MAX_VALUE;
        }

        return total;
    }

    @Override
    public void renderSection(SectionRow row, boolean hasFocus, Component c) {
        String value = formatValue(row.valueOf(this, true));
        applySectionIcon(row, c);
        paintValue(c, hasFocus, row, value);
    }

    @Override
    public void renderCell(CellContext ctx, Object value, Component c, boolean isNumeric, boolean hasFocus) {
        // Runs after the base rendering, so the rule icon goes onto the component the superclass
        // has already set up; applyRuleIcon does nothing unless the value is a TableRow.
        super.renderCell(ctx, value, c, isNumeric, hasFocus);
        applyRuleIcon(value, c);
    }

    /**
     * Non-label components are ignored; otherwise the label shows the arrow icon exactly when
     * totalValue last flagged the section, and the icon is cleared in every other case.
     */
    public static void applySectionIcon(SectionRow row, Component c) {
        if (!(c instanceof JLabel)) {
            return;
        }

        JLabel label = (JLabel) c;

        // The parameter is declared as SectionRow, so this branch is taken only for a null row.
        if (!(row instanceof SectionRow)) {
            label.setIcon(null);
            return;
        }

        if (row.hasRestrictedRows()) {
            label.setIcon(ColorScheme.ARROW.icon());
        } else {
            label.setIcon(null);
        }
    }

    /**
     * Shows the severity icon of a triggered evaluation; labels of rows whose evaluation is not
     * triggered keep whatever icon they already had.
     */
    static void applyRuleIcon(Object value, Component c) {
        if (!(c instanceof JLabel)) {
            return;
        }
        if (!(value instanceof TableRow)) {
            return;
        }

        JLabel label = (JLabel) c;
        TableRow row = (TableRow) value;
        EvRule rule = PositionValueColumn.buildEvaluation(row);
        if (!rule.isTriggered()) {
            return;
        }
        label.setIcon(rule.getSeverity().getIcon());
        // Puts the text to the left of the severity icon.
        label.setHorizontalTextPosition(SwingConstants.LEFT);
    }

    /**
     * Converts into the currency of the current settings; a row already in that currency, a
     * currency the default portfolio cannot convert, or a conversion that itself returns
     * Double.MAX_VALUE all give back the input unchanged.
     */
    private static double convertToCurrency(ValuedPosition row, double value) {
        if (value == Double.MAX_VALUE) {
            return value;
        }

        if (ChartUtils.equal(row.getCurrency(),
                AppContext.getInstance().getCurrencySettings().getCode())) {
            return value;
        }
        if (!Portfolio.DEFAULT.canConvert(row.getCurrency())) {
            return value;
        }

        double foreignAmount = Portfolio.DEFAULT.convert(value, row.getCurrency());
        if (foreignAmount == Double.MAX_VALUE) {
            foreignAmount = value;
        }

        return foreignAmount;
    }

    public static double getValue(ValuedPosition row) {
        // Unlike getDisplayValue, this converts the value for every row, not only for aggregates.
        double value = AvailableForLendingCalc.getValue(row);

        // Convert to the default currency
        value = convertToCurrency(row, value);

        return value;
    }

    @Override
    public double getMarketValue(TableRow row, boolean aggregateValue) {
        if (row instanceof RebalanceItem) {
            RebalanceItem rebalanceRow = (RebalanceItem) row;

            return rebalanceRow.getChangeValue();
        }

        if (!isGroupRow(row)) {
            return Double.MAX_VALUE;
        }

        if (isHiddenRow(row)) {
            return Double.MAX_VALUE;
        }

        if (row.isExcluded()) {
            return Double.MAX_VALUE;
        }

        if (!row.isAggregate() && !AvailableForLendingCalc.isLendingAvailable(row)) {
            return Double.MAX_VALUE;
        }

        // The evaluation value is returned without the price scaling or currency conversion that
        // getDisplayValue adds.
        return buildEvaluation(row).getValue();
    }

    /**
     * Like getMarketValue, but it tests isPositionRow instead of isGroupRow and has neither the
     * rebalance branch nor the lending-availability check.
     */
    static double getRawValue(TableRow row) {
        if (!AbstractPositionColumn.isPositionRow(row)) {
            return Double.MAX_VALUE;
        }

        if (isHiddenRow(row)) {
            return Double.MAX_VALUE;
        }

        if (row.isExcluded()) {
            return Double.MAX_VALUE;
        }

        return buildEvaluation(row).getValue();
    }

    /** The evaluation of the row's position value (see buildEvaluation). */
    public static EvRule forRow(TableRow row) {
        return buildEvaluation(row);
    }

    /**
     * Build the evaluation object for the given row
     */
    public static EvRule buildEvaluation(TableRow row) {
        // Aggregates get a bare EvRule carrying only the calculator's value, without passing
        // through AvailableForLendingCalc.evaluate.
        if (row.isAggregate()) {
            EvRule rule = new EvRule();
            rule.setValue(AvailableForLendingCalc.getValue(row));
            return rule;
        }

        Article article = row.getBaseArticle();
        // The base article is the one tested for missing, while evaluate receives both the row's
        // article and that base article.
        if (Article.isMissing(article)) {
            return new EvRule();
        }
        double value = computeValue(row);
        return AvailableForLendingCalc.evaluate(row.getArticle(), article, value);
    }

    /**
     * Aggregates return Double.MAX_VALUE, so hasEvaluation treats them like a zero value only if
     * AccountPosition.isNonZero rejects that sentinel.
     */
    public static double computeValue(TableRow row) {
        double value;
        if (row.isAggregate()) {
            // Aggregates return the marker before any article lookup, so the non-null article
            // needed below is required only for non-aggregate rows.
            return Double.MAX_VALUE;
        }

        Article article = row.getArticle();
        // FOREX rows inside a rebalance take the settings' rate for that article instead of a
        // position value.
        if (article.getSecType() == SecType.FOREX && row instanceof RebalanceRow) {
            value = AppContext.getInstance().getCurrencySettings().rateFor(article);
        } else {
            value = AvailableForLendingCalc.getSlbPositionValue(row);
        }
        return value;
    }

    @Override
    public void renderRow(TableRow row, boolean cursor, Component c) {
        // applyForeground runs last, so its setForeground calls replace the color set by the base
        // rendering; rows it does not match keep that color.
        super.renderRow(row, cursor, c);
        applyForeground(row, c, defaultColor());
    }

    /**
     * Checks run in order and the first match wins: FOREX rows owned by DebugFlags get plain text
     * color, rows owned by ActivityMonitorPortfolioTable get applyColor with the given default,
     * and rows of non-valued security types get plain text color. Aggregates and rows without an
     * article are left unchanged.
     */
    static final void applyForeground(TableRow row, Component c, Color def) {
        Article article = row.getArticle();
        if (article != null && !row.isAggregate()) {
            if (article.getSecType() == SecType.FOREX && row.getOwner() instanceof DebugFlags) {
                c.setForeground(UiColors.TEXT);
                return;
            }
        }
        if (article != null && !row.isAggregate()
                && row.getOwner() instanceof ActivityMonitorPortfolioTable) {
            applyColor(c, def);
            return;
        }

        if (article != null && !row.isAggregate()
                && !article.getSecType().isValued()) {
            c.setForeground(UiColors.TEXT);
        }
    }

    public static boolean hasEvaluation(TableRow row) {
        RuleSet rules = clientContext().getRuleEngine().getRules();

        if (Article.isPlaceholder(row.getArticle())) {
            return false;
        }

        if (!isPositionRow(row)) {
            return false;
        }

        // Aggregates reach computeValue as Double.MAX_VALUE; any value AccountPosition.isNonZero
        // rejects ends the check here, before the rule lookup.
        if (!AccountPosition.isNonZero(computeValue(row))) {
            return false;
        }

        return rules.matches(row.getArticle(), keyOf((Object) row));
    }

    @Override
    public String getTooltip(CellContext ctx, Object value, MouseEvent e) {
        // The value is cast without a check, so callers must pass a TableRow.
        TableRow row = (TableRow) value;

        if (row instanceof SummaryRow) {
            return ChainTags.SUMMARY_TOOLTIP.text();
        }

        String tooltip = PctPositionValueColumn.baseTooltip(ctx, row);
        // For partial position rows, the incomplete note replaces the base tooltip.
        if (value instanceof PositionRow && ((PositionRow) value).isPartial()) {
            tooltip = ChainTags.INCOMPLETE_NOTE.text();
        }
        // Detailed tooltips on section rows skip the evaluation texts and get the HTML breakdown
        // from buildHint instead.
        boolean showSectionHint = clientContext().getPreferences().isDetailedTooltips()
                && row instanceof SectionRow;

        if (!showSectionHint) {
            EvRule evRule = buildEvaluation(row);
            // A triggered rule's severity text replaces any earlier text, while the restricted and
            // incomplete notes below only fill an empty tooltip.
            if (evRule.isTriggered()) {
                tooltip = evRule.getSeverity().getText();
            }
            if (ChartUtils.isEmpty(tooltip)) {
                if (hasEvaluation(row)) {
                    // rule engine match
                    tooltip = ChainTags.RESTRICTED_NOTE.text();
                } else if (row instanceof SectionRow && ((SectionRow) row).hasRestrictedRows()) {
                    tooltip = ChainTags.INCOMPLETE_NOTE.text();
                }
            }
        }

        if (ChartUtils.isEmpty(tooltip)) {
            // The summary description is the last fallback and is used only for visible, included
            // group rows; any other row ends up with no tooltip.
            if (isGroupRow(row) && !isHiddenRow(row) && !row.isExcluded()) {
                tooltip = summary().describe(ChainTags.POSITION_VALUE,
                        row.getArticle(), columnSettings, keyOf((Object) row));
            } else {
                tooltip = null;
            }
        }

        if (showSectionHint) {
            // The tooltip built so far becomes the text that buildHint passes to HtmlHints.begin
            // ahead of its table.
            tooltip = buildHint(tooltip, this, row, e);
        }
        return tooltip;
    }

    private static String withCurrency(String x) {
        // Empty text or "0.00" becomes "-"; anything else gets the settings currency code in
        // parentheses, so "12.50" becomes "12.50 (EUR)" when EUR is the configured code.
        if (ChartUtils.isEmpty(x) || x.equals("0.00")) {
            return "-";
        }
        return x + " (" + clientContext().getCurrencySettings().getCode() + ")";
    }

    private static String dashIfZero(String x) {
        // Empty text or "0" becomes "-", so a zero quantity cell shows a dash.
        if (ChartUtils.isEmpty(x) || x.equals("0")) {
            x = "-";
        }
        return x;
    }

    public static String buildHint(String renderedValue,
            AbstractPositionColumn column, TableRow row, MouseEvent e) {
        // Position and asset rows return the given text unchanged. Section rows build their cells
        // from section sums, other position rows from their own value and cost basis, and any
        // other row returns the text. The table always lists total, long and short, in that order.
        if (row instanceof PositionRow) {
            return renderedValue;
        }

        if (row instanceof AssetRow) {
            return renderedValue;
        }

        // The click event is posted for every row that gets this far, including non-position rows
        // that return unchanged below.
        EventBus.INSTANCE.post(new MouseClickInfo(e, false));

        String warning = null;
        StringBuilder out = new StringBuilder(HtmlHints.begin(renderedValue == null ? "" : renderedValue)); // $NON-NLS-1$
        String longValue;
        String shortValue;
        String totalValue;
        String longAmount;
        String shortAmount;
        String totalAmount;
        String longValueTotal;
        String shortValueTotal;
        String totalValueTotal;
        if (row instanceof SectionRow) {
            boolean balance = ((SectionRow) row).hasRestrictedRows();
            SectionRow section = (SectionRow) row;

            // Quantities come from the long and short filters; when the position column has no
            // total, their sum is used, so long 300 and short -100 give 200.
            double longAmt = section.valueOf(longValueFilter, false);
            String longText = ChartUtils.isValid(longAmt) ? ChartUtils.formatQuantity(longAmt) : null;
            double shortAmt = section.valueOf(shortValueFilter, false);
            String shortText = ChartUtils.isValid(shortAmt) ? ChartUtils.formatQuantity(shortAmt) : null;
            double totValue = section.valueOf(PositionColumn.class, true);
            if (!ChartUtils.isValid(totValue)) {
                totValue = longAmt + shortAmt;
            }
            String totalText = ChartUtils.isValid(totValue)
                    ? ChartUtils.formatQuantity(totValue) : null;

            double longCash = section.valueOf(LongPositionValueColumn.class, true);
            String longCashText = ChartUtils.isValid(longCash)
                    ? ChartUtils.formatMoney(longCash) : null;
            double shortCash = section.valueOf(ShortPositionValueColumn.class, true);
            String shortCashText = ChartUtils.isValid(shortCash)
                    ? ChartUtils.formatMoney(shortCash) : null;
            // When both sides are valid the total is their sum, when one is valid it is that side,
            // and when neither is valid it is null, which withCurrency shows as "-"; long 5000 and
            // short -2000 give 3000.
            String totalCashText = ChartUtils.isValid(shortCash) ? ChartUtils.isValid(longCash) ? ChartUtils.formatMoney(longCash + shortCash)
                    : ChartUtils.formatMoney(shortCash) : ChartUtils.isValid(longCash)
                    ? ChartUtils.formatMoney(longCash)
                    : null;

            double longValueTot = section.valueOf(longAggregate, true);
            String longTotText = ChartUtils.isValid(longValueTot)
                    ? ChartUtils.formatMoney(longValueTot) : null;

            boolean restricted = ((SectionRow) row).hasPartialRows();
            double shortValueTot = section.valueOf(shortAggregate, true);
            String shortTotText = ChartUtils.isValid(shortValueTot)
                    ? ChartUtils.formatMoney(shortValueTot) : null;

            restricted = restricted | ((SectionRow) row).hasPartialRows();

            // Restricted rows star the value cells and partial rows star the cost cells; either
            // one adds the incomplete note under the table.
            if (balance || restricted) {
                warning = ChainTags.INCOMPLETE_NOTE.text();
            }

            String totalTotText = ChartUtils.isValid(shortValueTot) ? ChartUtils.isValid(longValueTot) ? ChartUtils.formatMoney(longValueTot + shortValueTot)
                    : ChartUtils.formatMoney(shortValueTot) : ChartUtils.isValid(longValueTot)
                    ? ChartUtils.formatMoney(longValueTot)
                    : null;

            longValue = dashIfZero(longText);
            shortValue = dashIfZero(shortText);
            totalValue = dashIfZero(totalText);
            // The star is appended after withCurrency, so a missing value shows as "-*".
            longAmount = (withCurrency(longCashText)
                    + (balance ? "*" : "")); // $NON-NLS-1$ $NON-NLS-2$
            shortAmount = (withCurrency(shortCashText)
                    + (balance ? "*" : "")); // $NON-NLS-1$ $NON-NLS-2$
            totalAmount = (withCurrency(totalCashText)
                    + (balance ? "*" : "")); // $NON-NLS-1$ $NON-NLS-2$
            longValueTotal = (withCurrency(longTotText)
                    + (restricted ? "*" : "")); // $NON-NLS-1$ $NON-NLS-2$
            shortValueTotal = (withCurrency(shortTotText)
                    + (restricted ? "*" : "")); // $NON-NLS-1$ $NON-NLS-2$
            totalValueTotal = (withCurrency(totalTotText)
                    + (restricted ? "*" : "")); // $NON-NLS-1$ $NON-NLS-2$

        } else {
            if (!isPositionRow(row)) {
                return renderedValue;
            }
            double amtSum = PositionColumn.getDefaultValue(row);
            // The default value is passed through the calculator's convert together with the row's
            // currency before it is shown.
            double amt = calculator().convert(amtSum, row.getCurrency());

            // The sign picks the cells: a positive amount fills long and total, a negative one
            // fills short and total, and zero or an invalid amount shows "-"; for -50, long is "-"
            // while short and total show -50.
            longValue = amt > 0
                    ? ChartUtils.isValid(amt)
                            ? PriceFormatter.format(row.getArticle(), amt) : "-"
                    : "-"; // $NON-NLS-1$ $NON-NLS-2$
            shortValue = amt < 0
                    ? ChartUtils.isValid(amt)
                            ? PriceFormatter.format(row.getArticle(), amt) : "-"
                    : "-"; // $NON-NLS-1$ $NON-NLS-2$
            totalValue = amt != 0
                    ? ChartUtils.isValid(amt)
                            ? PriceFormatter.format(row.getArticle(), amt) : "-"
                    : "-"; // $NON-NLS-1$ $NON-NLS-2$

            String longValAmount = LongPositionValueColumn.formatHint(column, row, true, false);
            String shortValAmount = ShortPositionValueColumn.formatHint(column, row, true, false);

            // A hint that comes back as the restricted label is starred instead of getting a
            // currency, and the restricted note becomes the warning.
            if (longValAmount == ChainTags.RESTRICTED.text()) {
                warning = ChainTags.RESTRICTED_NOTE.text();
                longAmount = longValAmount + "*";
            } else {
                longAmount = withCurrency(longValAmount);
            }

            if (shortValAmount == ChainTags.RESTRICTED.text()) {
                warning = ChainTags.RESTRICTED_NOTE.text();
                shortAmount = shortValAmount + "*";
            } else {
                shortAmount = withCurrency(shortValAmount);
            }

            // The total takes the short cell unless that cell is "-", in which case it takes the
            // long cell.
            totalAmount = ChartUtils.equal("-", shortAmount) ? longAmount : shortAmount;

            talrenex.calc.CostBasisValue costBasis = CostBasisColumn.getCostBasis(row);
            // Long cost is shown only for a non-negative amount with a complete cost basis.
            // Otherwise it formats as empty text, which withCurrency turns into "-", or, for an
            // incomplete basis, into "*".
            double cost = amt >= 0 && costBasis != null ? !costBasis.isIncomplete() ? costBasis.getValue() : Double.MAX_VALUE : Double.MAX_VALUE;
            longValueTotal = (ChartUtils.isValid(cost)
                    ? ChartUtils.formatMoney(cost) : ""); // $NON-NLS-1$
            if (costBasis == null) {
                longValueTotal = withCurrency(longValueTotal);
            } else if (costBasis.isIncomplete()) {
                longValueTotal += "*"; // $NON-NLS-1$
            } else {
                longValueTotal = withCurrency(longValueTotal);
            }

            costBasis = CostBasisColumn.getCostBasis(row);
            // Short cost mirrors the long side for negative amounts, and an incomplete basis here
            // also sets the restricted note as the warning.
            double shortCost = amt < 0 && costBasis != null ? !costBasis.isIncomplete() ? costBasis.getValue() : Double.MAX_VALUE : Double.MAX_VALUE;
            shortValueTotal = (ChartUtils.isValid(shortCost)
                    ? ChartUtils.formatMoney(shortCost) : ""); // $NON-NLS-1$
            if (costBasis == null) {
                shortValueTotal = withCurrency(shortValueTotal);
            } else if (costBasis.isIncomplete()) {
                warning = ChainTags.RESTRICTED_NOTE.text();
                shortValueTotal += "*"; // $NON-NLS-1$
            } else {
                shortValueTotal = withCurrency(shortValueTotal);
            }

            // Combines the two costs with the same both, one or neither rule used for the section
            // totals.
            totalValueTotal = ChartUtils.isValid(shortCost) ? ChartUtils.isValid(cost) ? ChartUtils.formatMoney(cost + shortCost)
                    : ChartUtils.formatMoney(shortCost) : ChartUtils.isValid(cost)
                    ? ChartUtils.formatMoney(cost)
                    : null;
        }

        out.append(HtmlHints.open()).append(htmlTemplate);
        HtmlHints.appendRow(out, columnSpans, new Object[]{ChainTags.TOTAL.text(), totalValue,
                totalAmount, totalValueTotal});
        HtmlHints.appendRow(out, columnSpans, new Object[]{ChainTags.LONG.text(), longValue,
                longAmount, longValueTotal});
        HtmlHints.appendRow(out, columnSpans, new Object[]{ChainTags.SHORT.text(), shortValue,
                shortAmount, shortValueTotal});
        out.append("</table>")
                .append("</div>");  // $NON-NLS-1$ $NON-NLS-2$

        // The footnote follows the closed table and explains the stars in its cells.
        if (ChartUtils.isNotEmpty(warning)) {
            out.append("* ").append(warning);
        }
        out.append("</html>"); // $NON-NLS-1$
        return HtmlHints.finish(out.toString());
    }

    @Override
    public TableCellRenderer getCellRenderer(CellContext ctx) {
        return TextRenderer.DEFAULT;
    }

    @Override
    public Comparator<TableRow> getComparator(SortSettings settings) {
        // Built lazily on first use, so a single comparator instance serves every later sort on
        // this column.
        if (sorter == null) {
            sorter = new PositionValueSort(this);
        }
        return sorter;
    }

    static AppContext currentContext() {
        return clientContext();
    }
}
