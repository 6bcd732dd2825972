package jclient;

import jutils.ClientCalendar;

/**
 * The liquid hours of a contract as the contract reads them: the time its last session ends,
 * null until it is known.
 */
public class LiquidHoursInfo {
    private ClientCalendar times;

    public ClientCalendar getTimes() {
        return times;
    }

    public void setTimes(ClientCalendar times) {
        this.times = times;
    }
}
