package feature.dividends;

/** Receives the dividend schedule that was asked for, or why it could not be had. */
public interface DividendScheduleListener {

	void onSchedule(DerivedSchedule schedule);

	void onError(String message);
}
