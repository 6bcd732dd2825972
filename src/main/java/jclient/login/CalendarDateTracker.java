package jclient.login;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.TimeZone;

import feature.configure.data_holders.TradingHours;

import jclient.AppContext;

import jutils.ChartUtils;
import jutils.DelayedTask;
import jutils.ListenerSet;
import jutils.LocalCalendar;

import obtator.jutils.TimeFormat;

/** This class tracks change of the current calendars date. At 16:30 EST the
 * date changes to the next day, and registered listeners are informed about
 * the change. */
public class CalendarDateTracker
{
    /** EST time zone. */
    private final TimeZone estZone =
        obtator.jutils.TimeZoneUtils.getZoneByName( "EST" );

    /** Date format for displaying the current date. */
    private final SimpleDateFormat dateFormat;

    /** <p> Current date set by calendars, as YYYYMMDD. </p>
     *
     * <p> To retrieve date in human-readable format, use
     * {@link #formatCurrentDate()}. </p> */
    private String currentDate;

    private static final int MILLIS_PER_SECOND = 1000;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int MINUTES_PER_HOUR = 60;
    private static final int HOURS_PER_DAY = 24;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int.
     */
    private static final int MILLIS_PER_DAY =
        HOURS_PER_DAY * MINUTES_PER_HOUR * SECONDS_PER_MINUTE * MILLIS_PER_SECOND;

    private static final int ONE_SECOND_MILLIS = 1000;

    /**
     * The EST rollover time of 16:30 is fixed here, separately from the configured close time in
     * sessionTimes.
     */
    private static final int SESSION_CLOSE_HOUR = 16;

    private static final int SESSION_CLOSE_MINUTE = 30;

    private TradingHours sessionTimes;

    private Set<CalendarListener> listeners =
        new ListenerSet<CalendarListener>( );

    /** Instance of <code>Calendar</code> holding the time of the next date
     * change. */
    private Calendar calendar;

    public String getCurrentDate( )
    { return currentDate; }

    private AppContext getApp( )
    { return AppContext.getInstance( ); }

    /** Creates time zone objects and initializes <code>currentDate</code>
     * with today's date in EST. */
    public CalendarDateTracker( )
    {
        dateFormat = new SimpleDateFormat( "EEEE, MMMM dd, yyyy" );
        dateFormat.setTimeZone( estZone );

        Calendar cal = new LocalCalendar( );
        cal.setTimeZone( estZone );

        // Starts as today's EST date. start() recomputes it once the close time is known.
        currentDate = TimeFormat.formatDate( cal );
    }

    /** Initializes <code>currentDate</code> depending on calendars close
     * time. */
    private void updateCurrentDate( )
    {
        // Uses the configured close hour and minute in the JVM default zone, checked against the
        // current time.
        currentDate =
            computeNextTime( sessionTimes.getCloseHour( ),
             sessionTimes.getCloseMinute( ),
             TimeZone.getDefault( ),
             new Date( ) );
    }

    /**
     * Returns startDate's EST date as YYYYMMDD. It moves one day forward only when hour:minute in
     * zone has already passed and is later than 16:30 EST that day. Example: close 17:00 in an EST
     * zone with start 17:30 EST gives the next day. With start 17:00 EST, the close has not yet
     * passed, so it gives the same day.
     */
    public String computeNextTime( int hour,
            int minute,
            TimeZone zone,
            Date startDate )
    {
        /* Date changes at 16:30 EST */
        Calendar sessionEnd = new LocalCalendar( );
        sessionEnd.setTimeZone( estZone );

        // sessionEnd becomes 16:30:00.000 EST on startDate's EST day.
        sessionEnd.setTimeInMillis( startDate.getTime( ) );
        sessionEnd.set( Calendar.HOUR_OF_DAY,
         SESSION_CLOSE_HOUR );
        sessionEnd.set( Calendar.MINUTE,
         SESSION_CLOSE_MINUTE );
        sessionEnd.set( Calendar.SECOND,
         0 );
        sessionEnd.set( Calendar.MILLISECOND,
         0 );

        Calendar now = new LocalCalendar( );
        now.setTimeZone( zone );
        now.setTimeInMillis( startDate.getTime( ) );

        /* Close time in the given time zone */
        Calendar calendarClose = new LocalCalendar( );
        // calendarClose becomes hour:minute:00.000 in zone on startDate's day in that zone.
        calendarClose.setTimeZone( zone );
        calendarClose.setTimeInMillis( startDate.getTime( ) );

        calendarClose.set( Calendar.HOUR_OF_DAY,
         hour );
        calendarClose.set( Calendar.MINUTE,
         minute );
        calendarClose.set( Calendar.SECOND,
         0 );
        calendarClose.set( Calendar.MILLISECOND,
         0 );

        /* Close time has passed and is later than 16:30 EST: the date moves
         * to the next day. */
        if ( calendarClose.before( now ) &&
         sessionEnd.before( calendarClose ) )
        {
            // Adding to DAY_OF_YEAR carries over month and year ends.
            sessionEnd.add( Calendar.DAY_OF_YEAR,
             1 );
        }

        return TimeFormat.formatDate( sessionEnd );
    }

    public void start( )
    {
        // sessionTimes must be set before updateCurrentDate and millisUntilNextChange read it.
        sessionTimes = TradingHours.create( getApp( ).getConfiguration( ).getLogonOptions( ).getCalendarHours( ) );

        updateCurrentDate( );

        long timeout = millisUntilNextChange( );
        calendar = Calendar.getInstance( );
        // Records the expected change time so DateChangeListener can tell an early timer from a
        // due one.
        calendar.add( Calendar.MILLISECOND,
         (int) timeout );

        ChartUtils.log( "Calendars date change event is scheduled for " +
         calendar.getTime( ) );

        scheduleUpdate( timeout );
    }

    private void scheduleUpdate( long timeout )
    {
        DelayedTask dt = new DelayedTask( "UpdateCurrentDate",
         timeout,
         new DateChangeListener( this ) );
        dt.start( true );
    }

    /**
     * Milliseconds from now until one second past the next close hour:minute in the JVM default
     * zone. Milliseconds of the current second are not counted. Example: close 16:30, now 15:00:20
     * gives (3600 + 1800 - 20) * 1000 + 1000 = 5,381,000.
     */
    private long millisUntilNextChange( )
    {
        int targetHour = sessionTimes.getCloseHour( );
        int targetMinute = sessionTimes.getCloseMinute( );

        Calendar now = Calendar.getInstance( );

        long millisToNextChange =
            ONE_SECOND_MILLIS + ( (targetHour - now.get( Calendar.HOUR_OF_DAY )) * MINUTES_PER_HOUR * SECONDS_PER_MINUTE
                + (targetMinute - now.get( Calendar.MINUTE )) * SECONDS_PER_MINUTE
                - now.get( Calendar.SECOND ) ) * MILLIS_PER_SECOND;

        // At 16:30:00 the result is 1000. From 16:30:01 on it is zero or less, so a full day is
        // added.
        if ( millisToNextChange <= 0 )
        { millisToNextChange += MILLIS_PER_DAY; }

        return millisToNextChange;
    }

    /** @return Human-readable string with current date. */
    public String formatCurrentDate( )
    {
        // Reads currentDate as YYYYMMDD. Calendar months are 0-based, hence the minus one. The
        // time of day stays at the current EST time, which the date-only format does not show.
        Calendar cal = new LocalCalendar( );
        cal.setTimeZone( estZone );

        int year = ChartUtils.parseInt( currentDate.substring( 0,
         4 ) );
        cal.set( Calendar.YEAR,
         year );
        int month = ChartUtils.parseInt( currentDate.substring( 4,
         6 ) ) - 1;
        cal.set( Calendar.MONTH,
         month );
        int day = ChartUtils.parseInt( currentDate.substring( 6,
         8 ) );
        cal.set( Calendar.DATE,
         day );

        return dateFormat.format( cal.getTime( ) );
    }

    /** Adds listener to be informed when current date changes. */
    public void addListener( CalendarListener l )
    { listeners.add( l ); }

    /**
     * Removes the provided listener of date changes from the list of listeners
     * if it is present in that list.
     *
     * @param l instance of listener which should be removed.
     */
    public void removeListener( CalendarListener l )
    { listeners.remove( l ); }

    /** Calls all the listeners added previously through {@link #addListener}
     * method to inform them about current date change. */
    public void fireDateChanged( )
    {
        String date = getCurrentDate( );

        ChartUtils.log( "Current calendars date changed to " + date );

        // Listeners run in the set's iteration order, on the calling thread.
        for ( CalendarListener listener : listeners )
        {
            listener.dateChanged( date );
        }
    }

    /**
     * Package-level accessors used by DateChangeListener.
     */
    static Calendar getCalendar( CalendarDateTracker tracker )
    { return tracker.calendar; }

    static long computeDelay( CalendarDateTracker tracker )
    { return tracker.millisUntilNextChange( ); }

    static Calendar setCalendar( CalendarDateTracker tracker,
            Calendar calendar )
    {
        tracker.calendar = calendar;

        return calendar;
    }

    static void scheduleUpdate( CalendarDateTracker tracker,
            long timeout )
    { tracker.scheduleUpdate( timeout ); }

    static void updateDate( CalendarDateTracker tracker )
    { tracker.updateCurrentDate( ); }

}
