package feature.dividends;

/** Told when the dividends of a schedule change. */
public interface ScheduleListener {

	void scheduleChanged(DerivedSchedule schedule);
}
