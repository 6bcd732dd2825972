package feature.lh;

import java.util.ArrayList;
import java.util.List;

/**
 * The hours of a contract by day: the sessions that the server sends with the contract (see
 * LiquidHours), one a day. The server sends one set of sessions, which serve as both the liquid
 * and the trading hours; each day is one trading period.
 */
public class HoursSchedule {
    private final List<TradingPeriod> days = new ArrayList<TradingPeriod>();

    public HoursSchedule(LiquidHours hours) {
        String sessions = hours.getSessions();
        if (sessions != null) {
            for (String session : sessions.split(";")) {
                if (session.trim().length() > 0) {
                    TradingPeriod day = new TradingPeriod();
                    day.add(new TradingSession(session.trim()));
                    days.add(day);
                }
            }
        }
    }

    public int liquidHoursCount() {
        return days.size();
    }

    /** The liquid sessions of the day. */
    public List<TradingSession> liquidHours(int day) {
        return days.get(day);
    }

    public int tradingHoursCount() {
        return days.size();
    }

    public TradingPeriod tradingHours(int period) {
        return days.get(period);
    }

    /** The id of the zone the sessions are read in: this machine's, as the server writes no zone. */
    public String timeZoneId() {
        return java.util.TimeZone.getDefault().getID();
    }

    /** The name of that zone, as people read it. */
    public String timeZoneName() {
        return java.util.TimeZone.getDefault().getDisplayName();
    }

    /** The period that holds the present moment; an empty one when none does. */
    public TradingPeriod currentPeriod() {
        long now = System.currentTimeMillis();
        for (TradingPeriod period : days) {
            if (period.startTime() <= now && now < period.endTime()) {
                return period;
            }
        }
        return new TradingPeriod();
    }
}
