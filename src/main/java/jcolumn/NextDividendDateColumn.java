package jcolumn;

import jclient.TableRow;

import jcolumn.dividends.TorleRelDividendColumn;

import optionmodel.Expiry;

import torlerel.DividendInfo;

/**
 * The day of the next dividend of the row's contract.
 */
public final class NextDividendDateColumn {

    private NextDividendDateColumn() {
    }

    /** The day of the next dividend as an expiry, or null when it is not known. */
    public static Expiry expiryOf(TableRow row) {
        DividendInfo info = TorleRelDividendColumn.findDividend(row);
        if (DividendInfo.isEmpty(info) || info.getExpiry() == null) {
            return null;
        }
        try {
            return new Expiry(new java.text.SimpleDateFormat("yyyyMMdd").format(info.getExpiry().getTime()));
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
