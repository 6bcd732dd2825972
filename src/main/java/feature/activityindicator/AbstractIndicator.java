package feature.activityindicator;

import jclient.AppContext;

import veldaren.IndicatorButton;

import trader.common.tag.ChainTag;

import obtator.trader.common.Disposable;

/**
 * Base for one badge button. The widget is built once, on first use, and then reused, so
 * subclasses configure it only in createIndicator.
 */
abstract class AbstractIndicator
    implements Disposable {

    /**
     * Largest count shown as digits. For example, 99 shows "99", and 100 shows the overflow mark
     * while the guard is 0.
     */
    private static final int MAX_DISPLAY_COUNT = 99;
    private static final String OVERFLOW_MARK  = "!";

    private IndicatorButton indicator;

    /** Returns the AppContext singleton. */
    static AppContext getClient() {
        return AppContext.getInstance();
    }

    /** Subclasses create the widget here. */
    abstract IndicatorButton createIndicator();

    /** Returns the widget, lazily creating and initialising it on first call. */
    IndicatorButton getIndicator() {
        if (indicator != null) return indicator;

        indicator = createIndicator();
        // initialize runs once, right after creation and before the widget is handed to any
        // caller.
        indicator.initialize();

        return indicator;
    }

    /**
     * Formats a count for display.
     * Counts above the maximum are shown as "!" while the guard is 0.
     *
     * @param count the raw count
     * @return a string for the badge counter
     */
    String formatCount(int count) {
        int displayValue = count;
        if (ActivityIndicatorPanel.guard == 0 && count > MAX_DISPLAY_COUNT) {
            return OVERFLOW_MARK;
        }
        return String.valueOf(displayValue);
    }

    /**
     * Returns the label text; above the maximum count the overflow tag is formatted with the count.
     *
     * @param count    the raw count
     * @param normal   tag for the normal tooltip
     * @param overflow tag for the overflow tooltip (has one format argument)
     */
    String formatLabel(int count, ChainTag normal, ChainTag overflow) {
        // This check ignores the guard, unlike formatCount. For example, a count of 150 formats
        // the overflow tag with "150".
        if (count > MAX_DISPLAY_COUNT) {
            return overflow.format(new String[]{String.valueOf(count)});
        }
        return normal.getText();
    }
}
