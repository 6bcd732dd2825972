package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows expiries (yyyyMMdd, or yyyyMM for a month) as dates: "Mar 15 '24", "Mar '24".
 */
public final class ExpiryFormatter {

    private ExpiryFormatter() {
    }

    /** The expiry as a date; text that is no expiry is shown as it is. */
    public static String format(String expiry) {
        String text = expiry == null ? "" : expiry.trim();
        try {
            if (text.matches("\\d{8}")) {
                return new SimpleDateFormat("MMM dd ''yy", Locale.US).format(new SimpleDateFormat("yyyyMMdd").parse(text));
            }
            if (text.matches("\\d{6}")) {
                return new SimpleDateFormat("MMM ''yy", Locale.US).format(new SimpleDateFormat("yyyyMM").parse(text));
            }
        } catch (ParseException e) {
            return text;
        }
        return text;
    }
}
