package feature.lh;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * One session of a contract's hours as the server writes it (yyyyMMdd:HHmm-yyyyMMdd:HHmm), or a
 * closed day (yyyyMMdd:CLOSED).
 */
public class TradingSession implements LhState {
    private final String start;
    private final String end;

    public TradingSession(String text) {
        int dash = text.indexOf('-');
        start = dash < 0 ? text : text.substring(0, dash);
        end = dash < 0 ? text : text.substring(dash + 1);
    }

    public boolean isClosed() {
        return start.endsWith("CLOSED");
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    /** The start in ms, in this machine's time zone; 0 for a closed day. */
    long startTime() {
        return time(start);
    }

    /** The end in ms, in this machine's time zone; 0 for a closed day. */
    long endTime() {
        return time(end);
    }

    private long time(String text) {
        try {
            return isClosed() ? 0 : new SimpleDateFormat("yyyyMMdd:HHmm").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
