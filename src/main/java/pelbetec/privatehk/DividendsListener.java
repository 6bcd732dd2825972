package pelbetec.privatehk;

import feature.dividends.DerivedSchedule;
import feature.dividends.DividendScheduleListener;

import jutils.ChartUtils;

/**
 * Only logs dividend schedules and failures; neither result is passed back to the owner.
 */
class DividendsListener implements
		DividendScheduleListener {
	final QueryDividendsAction owner;

	DividendsListener(QueryDividendsAction owner) {
		this.owner = owner;
	}

	@Override
	public void onSchedule(DerivedSchedule schedule) {
		ChartUtils.log("dividends " + schedule);
	}

	@Override
	public void onError(java.lang.String reason) {
		ChartUtils.log("query failed(" + reason + ")");
	}
}
