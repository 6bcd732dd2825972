package jcolumn;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import feature.dividends.DividendPayment;

import jclient.TableRow;

import jcolumn.dividends.TorleRelDividendColumn;

import jutils.ChartUtils;

import torlerel.DividendInfo;

/**
 * What the dividend columns share: the tooltips of a row's dividends and its next payment.
 */
public final class AbstractDividendColumn {

    private AbstractDividendColumn() {
    }

    /** The next dividend of the row's contract, or null when its day or amount is not known. */
    public static DividendPayment paymentOf(TableRow row) {
        DividendInfo info = TorleRelDividendColumn.findDividend(row);
        if (DividendInfo.isEmpty(info) || info.getExpiry() == null || !ChartUtils.isValid(info.getNextDividend())) {
            return null;
        }
        GregorianCalendar day = new GregorianCalendar();
        day.setTime(info.getExpiry().getTime());
        return new DividendPayment(day, info.getNextDividend());
    }

    /** The yields and dividends of the row's contract; null without dividends. */
    public static String buildTooltip(TableRow row, MouseEvent event) {
        DividendInfo info = TorleRelDividendColumn.findDividend(row);
        if (DividendInfo.isEmpty(info)) {
            return null;
        }
        StringBuilder out = new StringBuilder("<html>");
        line(out, "Dividends, past 12 months", info.getDividendsPerShareText());
        line(out, "Yield, past 12 months", info.formatYield(false));
        line(out, "Dividends, next 12 months", info.getDividendsText());
        line(out, "Yield, next 12 months", info.formatYield(true));
        return out.append("</html>").toString();
    }

    /** The dividends of the row's contract with its next payment; null without dividends. */
    public static String buildDividendsTooltip(TableRow row, MouseEvent event) {
        DividendInfo info = TorleRelDividendColumn.findDividend(row);
        if (DividendInfo.isEmpty(info)) {
            return null;
        }
        StringBuilder out = new StringBuilder("<html>");
        line(out, "Dividends, past 12 months", info.getDividendsPerShareText());
        line(out, "Dividends, next 12 months", info.getDividendsText());
        DividendPayment next = paymentOf(row);
        if (next != null) {
            line(out, "Next dividend", String.format("%.4f", next.getAmount()) + " on "
                    + new SimpleDateFormat("yyyy-MM-dd").format(next.getDate().getTime()));
        }
        return out.append("</html>").toString();
    }

    private static void line(StringBuilder out, String label, String value) {
        if (value != null) {
            out.append(out.length() > "<html>".length() ? "<br>" : "").append(label).append(": ").append(value);
        }
    }
}
