package jutils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Date formats by pattern and time zone, each made once per thread (a date format is not safe to
 * share between threads).
 */
public final class DateFormatCache {

    private static final DateFormatCache INSTANCE = new DateFormatCache();

    private final ThreadLocal<Map<String, DateFormat>> formats = new ThreadLocal<Map<String, DateFormat>>() {
        @Override
        protected Map<String, DateFormat> initialValue() {
            return new HashMap<String, DateFormat>();
        }
    };

    private DateFormatCache() {
    }

    public static DateFormatCache getInstance() {
        return INSTANCE;
    }

    /** The format of the pattern in the time zone; the default zone where none is given. */
    public DateFormat getFormat(String pattern, TimeZone zone) {
        String key = pattern + '|' + (zone == null ? "" : zone.getID());
        DateFormat format = formats.get().get(key);
        if (format == null) {
            format = new SimpleDateFormat(pattern);
            if (zone != null) {
                format.setTimeZone(zone);
            }
            formats.get().put(key, format);
        }
        return format;
    }
}
