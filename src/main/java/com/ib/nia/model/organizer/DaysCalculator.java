package com.ib.nia.model.organizer;

/** Day counts of the option model. */
public final class DaysCalculator
{
    private static final double DAYS_PER_YEAR = 365.0;

    private DaysCalculator()
    {
    }

    /**
     * The years till an expiry that has no time of day: it is counted to the end of the expiry
     * day, one day more than to its start; never below zero.
     */
    public static double adjustYears(double years)
    {
        return Math.max(0.0, years + 1.0 / DAYS_PER_YEAR);
    }
}
