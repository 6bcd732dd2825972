package jclient.login;

import java.util.Calendar;
import java.util.GregorianCalendar;

import jutils.ChartUtils;

import obtator.jutils.TimerEvent;
import obtator.jutils.TimerListener;

/**
 * Timer callback for CalendarDateTracker. When the stored change time has passed, it schedules the
 * next change, recomputes the current date and notifies listeners. If the timer fired early, it
 * waits out the remaining time plus one second.
 */
class DateChangeListener
    implements TimerListener
{
    final CalendarDateTracker tracker;

    DateChangeListener( CalendarDateTracker calendarDateTracker )
    {
        super( );

        tracker = calendarDateTracker;
    }

    @Override
    public void onTimer( TimerEvent timerEvent )
    {
        Calendar calendar = CalendarDateTracker.getCalendar( tracker );

        // Example: stored time 16:30:01 and the timer fires at 16:30:02, so the change is due and
        // this branch runs.
        if ( calendar.before( new GregorianCalendar( ) ) )
        {
            long millis = CalendarDateTracker.computeDelay( tracker );
            CalendarDateTracker.setCalendar( tracker, new GregorianCalendar( ) );
            CalendarDateTracker.getCalendar( tracker ).add( Calendar.MILLISECOND, (int) millis );

            ChartUtils.log( "Next calendars date change event is scheduled for "
                + CalendarDateTracker.getCalendar( tracker ).getTime( ) );

            // The next timer is set up before the date is recomputed and listeners are told of the
            // new date.
            CalendarDateTracker.scheduleUpdate( tracker, millis );
            CalendarDateTracker.updateDate( tracker );
            tracker.fireDateChanged( );

            return;
        }

        calendar = CalendarDateTracker.getCalendar( tracker );

        // Example: stored time 16:30:01 and now 16:29:59 give wait 2000, so the timer is
        // rescheduled after 3000 ms, past the stored time.
        long wait = calendar.getTimeInMillis( ) - System.currentTimeMillis( );

        ChartUtils.log( "Calendars date change event is postponed for " + wait
         + " milliseconds" );

        CalendarDateTracker.scheduleUpdate( tracker, wait + 1000L );
    }
}
