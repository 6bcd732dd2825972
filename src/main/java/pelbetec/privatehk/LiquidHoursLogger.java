package pelbetec.privatehk;

import java.util.Iterator;

import feature.lh.TradingPeriod;
import feature.lh.TradingSession;

import jutils.ChartUtils;

/**
 * Prints the liquid and trading hours of a schedule to the owner's console, one line per session
 * prefixed by its day or period index.
 */
class LiquidHoursLogger implements Runnable {
	final feature.lh.HoursSchedule hours;

	final LhStateListener            owner;

	LiquidHoursLogger(LhStateListener owner, feature.lh.HoursSchedule hours) {
		this.owner = owner;
		this.hours = hours;
	}

	@Override
	public void run() {
		int flag = PrivateHotkeyAction.controlFlag;

		boolean showLiquid = this.owner.instrument.hasLiquidHours();

		// Both headings and the liquid-hours list print only when controlFlag is zero; the list
		// also needs the instrument to report liquid hours.
		if (flag == 0) {
			if (showLiquid) {
				this.owner.owner.console().println("Liquid Hours");

				int day = 0;
				while (day < this.hours.liquidHoursCount()) {
					Iterator sessions = this.hours.liquidHours(day).iterator();

					while (sessions.hasNext()) {
						TradingSession session = (TradingSession) sessions.next();
						this.owner.owner.console().println(
								day + " " + LhStateListener.describeStateOf(this.owner, session));
						if (flag != 0) {
							break;
						}
					}
					day++;
					if (flag != 0)
						break;
				}
			}
			this.owner.owner.console().println("Trading Hours");
		}

		for (int period = 0; period < this.hours.tradingHoursCount(); period++) {
			TradingPeriod periodHours = this.hours.tradingHours(period);
			Iterator sessions = periodHours.iterator();

			while (sessions.hasNext()) {
				TradingSession session = (TradingSession) sessions.next();
				this.owner.owner.console().println(
						period + " " + LhStateListener.describeStateOf(this.owner, session));
				if (flag != 0) {
					break;
				}
			}
			if (flag != 0) {
				break;
			}
		}

		TradingPeriod current = this.hours.currentPeriod();

		// An empty current period ends the run before its start and end are compared.
		if (flag == 0) {
			if (current.isEmpty()) {
				return;
			}

			current = this.hours.currentPeriod();
		}
		// A start after the end only logs a warning; nothing is thrown.
		long start = current.startTime();
		long end = this.hours.currentPeriod().endTime();
		if (start > end)
			ChartUtils.warn("start > end: " + start + "-" + end);
	}
}
