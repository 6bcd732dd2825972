/*
 * Shows each row's next dividend and flags rows whose order is an exercise instruction with a
 * price that disagrees with it. getValue and getTooltip both ask isNextDividendFlagged: a flagged
 * cell shows the instruction's price plus an asterisk, and its tooltip puts a mismatch warning
 * ahead of the usual dividends tooltip. A private renderer sets a digit count from where the
 * asterisk sits. Mismatches where the instruction's price is higher are logged through a capped
 * set of keys shared by all instances.
 */
package jcolumn.dividends;

import feature.company.fundamentals.ui.DividendFormatter;
import feature.optionexercise.instruction.ExerciseInstruction;

import torlerel.DividendInfo;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Order;
import jclient.TableRow;
import jclient.record.MarketDataUnit;

import jcolumn.AbstractDividendColumn;
import jcolumn.Layout;
import jcolumn.PriceTextRenderer;

import jtable.basic.TableContext;

import jutils.ChartUtils;
import jutils.StringUtils;

import trader.common.tag.ChainTags;

public class IBNextDividendColumn extends TorleRelDividendColumn {
    /**
     * Appended to flagged values; DividendsTextRenderer searches for the same literal "*", so the
     * two must change together.
     */
    private final static String suffixMarker = "*";
    private final static List<MarketDataUnit> nextDataUnits = toUnitList(MarketDataUnit.IB_NEXT_DIVIDEND);
    private final static TableCellRenderer dividendsRenderer = new DividendsTextRenderer();

    /**
     * Static state shared by every instance: warnedKeys is created on first use, and since this
     * class only adds to it, once it holds maxWarnings keys no further mismatch is logged.
     */
    private static int maxWarnings = 10;
    private static Set<Integer> warnedKeys;

    @Override
    public int getPrecision() {
        return 4;
    }

    public IBNextDividendColumn() {
        super(482, 1204);
        setWidth(38);
    }

    @Override
    public void initLayout(AppContext ctx, Layout layout, int index) {
        super.initLayout(ctx, layout, index);
        setLabelKey(ChainTags.NEXT_LABEL.getValue());
    }

    @Override
    public Object getValue(TableRow row) {
        DividendInfo dividend = findDividend(row);

        // The flag test runs before the empty test; a flagged row always has a non-empty dividend,
        // and its cell shows the instruction's price rather than the dividend.
        if (isNextDividendFlagged(row, dividend)) {
            String valueText = formatNextDividend(row);
            return StringUtils.join(valueText, suffixMarker);
        } else if (DividendInfo.isEmpty(dividend)) {
            return null;
        }

        return DividendFormatter.format(dividend.getNextDividend());
    }

    @Override
    public String getTooltip(TableContext context, Object row, MouseEvent mouseEvent) {
        DividendInfo dividend = findDividend((TableRow) row);
        String tooltip = AbstractDividendColumn.buildDividendsTooltip((TableRow) row, mouseEvent);

        // A flagged row gets the mismatch message, built in the user's language around the
        // instruction price, ahead of the normal tooltip.
        if (isNextDividendFlagged((TableRow) row, dividend)) {
            ChainTags warningMessage = ChainTags.MISMATCH_FORMAT;
            String language = getAppContext().getSettings().getLanguage();
            String messageHtml = ChartUtils.toHtml(warningMessage.format(formatNextDividend(row), language));
            // The outer html tags are stripped from both parts so the combined tooltip below has a
            // single html wrapper.
            messageHtml = extractHtmlSection(messageHtml);

            ChainTags notExactTag = ChainTags.MISMATCH_MARKER;
            String notExact = notExactTag.getValue();
            String boldExact = StringUtils.join("<strong>", notExact, "</strong>");
            // Every occurrence of the marker phrase is wrapped in strong tags.
            messageHtml = messageHtml.replace(notExact, boldExact);

            tooltip = StringUtils.join("<html>", messageHtml, "<br>", "<br>", extractHtmlSection(tooltip), "</html>");
        }

        return tooltip;
    }

    @Override
    public TableCellRenderer getRenderer(TableContext context) {
        return dividendsRenderer;
    }

    @Override
    public String getDisplayName() {
        // Without a layout, or with the suffix hidden, the inherited display name is used.
        if (getLayout() != null) {
            if (getLayout().isSuffixVisible()) {
                return ChainTags.NEXT_DISPLAY_NAME.getValue();
            }
        }
        return super.getDisplayName();
    }

    @Override
    public String getHeaderText(TableContext tableContext) {
        setLabelTag(ChainTags.NEXT_HEADER);
        return super.getHeaderText(tableContext);
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return nextDataUnits;
    }

    @Override
    protected double getNumericValue(TableRow row) {
        DividendInfo dividend = findDividend(row);
        if (dividend == null) {
            return Double.MAX_VALUE;
        }

        return dividend.getNextDividend();
    }

    /**
     * Precondition: the row's order is an ExerciseInstruction with a non-null price; in this class
     * it is only called after isNextDividendFlagged returned true, which guarantees both.
     */
    public static String formatNextDividend(Object row) {
        ExerciseInstruction order = (ExerciseInstruction) ((TableRow) row).getOrder();
        return DividendFormatter.format(order.getPrice().doubleValue());
    }

    public static boolean isNextDividendFlagged(TableRow row, DividendInfo dividend) {
        Order order = row.getOrder();
        // instanceof already rejects a null order; a non-empty dividend is also required because
        // isDividendMismatch reads its next dividend.
        boolean flaggedContract = ((order != null) && (row.getOrder() instanceof ExerciseInstruction)) && !DividendInfo.isEmpty(dividend);

        if (flaggedContract) {
            ExerciseInstruction exercise = (ExerciseInstruction) row.getOrder();
            // The instruction's isExercised value decides the outcome whenever its price is not
            // below the next dividend.
            flaggedContract = isDividendMismatch(exercise.getPrice(), exercise.isExercised(), exercise.getConid(), dividend);
        }

        return flaggedContract;
    }

    /**
     * Example with a next dividend of 0.50: a price of 0.40 returns true; 0.50 returns the boolean
     * argument; 0.60 logs a warning and then also returns the boolean argument; a null price
     * returns false without logging.
     */
    public static boolean isDividendMismatch(Double ccp, boolean notExercised, int conid, DividendInfo ourDividend) {
        if (ccp != null && ccp > ourDividend.getNextDividend()) {
            logMismatch(ccp.doubleValue(), ourDividend.getNextDividend(), conid, notExercised);
        }

        if (ccp == null) {
            return false;
        } else if (ccp < ourDividend.getNextDividend()) {
            return true;
        } else {
            return notExercised;
        }
    }

    /**
     * If there is no closing tag the input is returned unchanged. With both tags, the result runs
     * from just after the opening tag up to, but not including, the closing tag.
     */
    private static String extractHtmlSection(String html) {
        int end = html.indexOf("</html>");
        int start = html.indexOf("<html>");

        if (end == -1) {
            return html;
        }
        if (start != -1) {
            return html.substring(start + "<html>".length(), end);
        }

        return html;
    }

    private static void logMismatch(double notExact, double exact, int exerciseConId, boolean isExercised) {
        int hashKey = ChartUtils.hashOf(Double.valueOf(notExact), Double.valueOf(exact), Integer.valueOf(exerciseConId), Boolean.valueOf(isExercised));
        if (warnedKeys == null) {
            warnedKeys = new HashSet<>();
        }

        // The cap is checked before the duplicate test, so once the set is full even new keys are
        // dropped.
        if (warnedKeys.size() >= maxWarnings) {
            return;
        } else if (warnedKeys.contains(hashKey)) {
            return;
        } else {
            warnedKeys.add(hashKey);
        }

        StringBuilder warning = new StringBuilder();
        warning.append("Warning: CCP dividend are greater then our dividend. CCP div: ").append(notExact);
        warning.append(" our div: ").append(exact);
        warning.append(" flag: ").append(isExercised);
        warning.append(" conid: ").append(exerciseConId);

        ChartUtils.log(warning.toString());
    }

    private static class DividendsTextRenderer extends PriceTextRenderer {
        private DividendsTextRenderer() {}

        @Override
        public void setText(String text) {
            // Null text gets -1 without calling calculateDigitCount, which would otherwise
            // dereference it.
            int pos = text == null ? -1 : calculateDigitCount(text);
            digitCount(pos);
            super.setText(text);
        }

        private static int calculateDigitCount(String text) {
            int dotPosition = text.indexOf('.');
            int markerPosition = text.indexOf("*");

            // Returns -1 unless a dot comes before the asterisk; for "0.25*" the dot is at 1 and
            // the asterisk at 4, giving 3.
            if (markerPosition < 0 || dotPosition < 0 || markerPosition <= dotPosition) {
                return -1;
            }
            return markerPosition - dotPosition;
        }
    }
}
