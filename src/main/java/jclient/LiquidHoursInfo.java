package jclient;

import jutils.TimeUtils;

/**
 * The liquid hours of a contract as the contract reads them: the time its last session ends,
 * null until it is known.
 */
public class LiquidHoursInfo {
    private TimeUtils times;

    public TimeUtils getTimes() {
        return times;
    }

    public void setTimes(TimeUtils times) {
        this.times = times;
    }
}
