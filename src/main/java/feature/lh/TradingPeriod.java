package feature.lh;

import java.util.ArrayList;

/** The sessions of one trading period of a contract, in their order. */
public class TradingPeriod extends ArrayList<TradingSession> {
    private static final long serialVersionUID = 1L;

    /** When the first session starts, in ms; 0 when there is none. */
    public long startTime() {
        return isEmpty() ? 0 : get(0).startTime();
    }

    /** When the last session ends, in ms; 0 when there is none. */
    public long endTime() {
        return isEmpty() ? 0 : get(size() - 1).endTime();
    }
}
