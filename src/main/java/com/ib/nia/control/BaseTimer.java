/*
 * Keeps one process-wide clock set from server time: an Eastern-zone calendar, a date-only copy of
 * it, and a millisecond offset from the local system clock. setTime updates all three and copies
 * the new hour and minute into every registered listener calendar. startTimer publishes one
 * TimeMessage at once and then schedules a TimeTickTask every minute on the named Timer thread.
 * shutdown cancels that Timer and nulls it, after which startTimer returns without scheduling
 * anything.
 */
package com.ib.nia.control;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.TimeMessage;
import com.ib.nia.model.organizer.DaysCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseTimer implements NamedComponent
{
	private Timer timer;
	private GregorianCalendar estCalendar;
	private GregorianCalendar estDate;
	private TimerTask resyncTask = null;
	/**
	 * Built eagerly, so the constructor logs the zone offset and fills estDate from the current
	 * Eastern date during class initialization.
	 */
	private static BaseTimer instance = new BaseTimer();
	/**
	 * Listeners are calendars rather than callbacks: setTime writes its hour and minute into each
	 * one. The list is synchronized, but iterating it still needs its lock.
	 */
	private List<GregorianCalendar> listeners = Collections.synchronizedList(new ArrayList<GregorianCalendar>());
	/**
	 * Server time minus local clock, in ms, set by setTime and added by currentTime; it stays zero
	 * until the first setTime.
	 */
	private long offsetMillis = 0L;
	
	private BaseTimer()
	{
		timer = new Timer("Nia-BaseTime");
		estCalendar = new GregorianCalendar(Expiry.ESTZONE);
		estDate = new GregorianCalendar(Expiry.ESTZONE);
		GregorianCalendar local = new GregorianCalendar();
		// DST savings are added whether or not DST is in effect now. For example, Eastern
		// -18000000 + 3600000 against a UTC system (0 + 0) gives an offset of -14400000 ms, which
		// is only logged.
		int estOffset = Expiry.ESTZONE.getRawOffset() + Expiry.ESTZONE.getDSTSavings();
		int sysOffset = local.getTimeZone().getRawOffset() + local.getTimeZone().getDSTSavings();
		int offset = estOffset - sysOffset;
		LogWriter.Info(this, "Sys TimeZone",	local.getTimeZone().getID(),
				"TimeZoneOffset", offset,
				estCalendar.getTimeZone().getID());

		syncDate();
	}
	
	public static BaseTimer getInstance()
	{
		return instance;
	}
	
	/**
	 * Builds an Expiry at offsetTime in exp's zone and measures fractional years to exp; date-only
	 * expiries also pass through DaysCalculator.adjustYears.
	 */
	public static double yearsTillExpiry(long offsetTime, Expiry exp)
	{
		Expiry e2 = new Expiry(offsetTime, exp.getTimeZone());
		double yrs = Expiry.getYearsTillExpiryWithFractionDays(e2, exp);
		return exp.hasTime() ? yrs : DaysCalculator.adjustYears(yrs);
	}
	
	public synchronized void startTimer() 
	{
		// Returns if a task already exists or shutdown has nulled the timer, so repeated calls do
		// not schedule duplicate ticks.
		if (resyncTask != null || timer == null){
			return;
		}
		// First time tick, then every minute
		ControlHub.getInstance().publish(new TimeMessage(System.currentTimeMillis(), this));
		resyncTask = new TimeTickTask(this);
		// The first repeat runs 60 s after the immediate tick, then every 60000 ms.
		timer.schedule(resyncTask, 60000, 60000);
	}
	
	public synchronized void stopTask( ) 
	{
	boolean cumulate= MessageDispatcher.flag;

		if (!cumulate && resyncTask == null){
			return;
		}
		
		resyncTask.cancel();
		// Clearing the field lets a later startTimer schedule a fresh task.
		resyncTask = null;
		
	}
	
	public GregorianCalendar getEstCalendar()
	{
		return estCalendar;
	}
	
	public long getServerTime()
	{
		return ControlHub.getInstance().getServerTime();
	}
	
	public long currentTime()
	{
		return System.currentTimeMillis() + offsetMillis;
	}

	public GregorianCalendar getEstDate()
	{
		return estDate;
	}

	public void setTime(long timeMillis)
	{
	boolean cumulate= MessageDispatcher.flag;

		// Set calendar, dates and time to server EST time
		estCalendar.setTimeInMillis(timeMillis);
		// Taken right after the calendar is set; for example, a server time of 1000500 against a
		// local clock of 1000000 gives +500.
		offsetMillis = timeMillis - System.currentTimeMillis();
		
		syncDate();
		
		if (!cumulate && listeners.isEmpty()){
			return;
		}
		
		// Set local calendar directly from server calendar
		synchronized (listeners) {
		// Only hour and minute are copied, so each listener keeps its own date fields.
		for (GregorianCalendar tc : listeners){
			syncTime(tc);
			if ( cumulate ) {
				break;
			}
		}
		}
		
	}

	@Override 
	public String getName()
	{
		return "NiaBaseTimer";
	}
	
	public synchronized void shutdown()
	{
	boolean cumulate= MessageDispatcher.flag;

		if (!cumulate) {
			if (timer == null){
				return;
			}
			
			LogWriter.Info(this, "nia base timer is shut down");
		}
		// Timer.cancel discards pending tasks; nulling it turns later shutdown and startTimer
		// calls into no-ops.
		timer.cancel();
		timer = null;
		
	}
	
	public void addListener(GregorianCalendar cal)
	{
		listeners.add(cal);
		// A newly added calendar gets the current hour and minute at once instead of waiting for
		// the next setTime.
		syncTime(cal);
	}

	public void removeListener(GregorianCalendar cal)
	{
		listeners.remove(cal);
	}
	
	public void setDate(int year, int month, int day, int hour, int minute)
	{
		estCalendar.clear();
		// month is 1-based here and is converted to Calendar's 0-based field (1 becomes January).
		// clear() leaves seconds and millis at zero, and offsetMillis is not touched.
		estCalendar.set(year, month - 1, day, hour, minute);
		syncDate();

	}
	
	private void syncDate()
	{
		// clear() drops the time fields, so estDate holds midnight of the Eastern date.
		estDate.clear();
		int y = estCalendar.get(GregorianCalendar.YEAR);
		int m = estCalendar.get(GregorianCalendar.MONTH);
		int d = estCalendar.get(GregorianCalendar.DATE);
		estDate.set(y, m, d);

	}
	
	private void syncTime(GregorianCalendar target)
	{
		int h = estCalendar.get(GregorianCalendar.HOUR_OF_DAY);
		int min = estCalendar.get(GregorianCalendar.MINUTE);
		
		target.set(GregorianCalendar.HOUR_OF_DAY, h);
		target.set(GregorianCalendar.MINUTE, min);
	}


}
