package pelbetec.privatehk;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import feature.lh.HoursListener;
import feature.lh.HoursSchedule;

import jclient.Article;

import jutils.ChartUtils;
import jutils.ClientCalendar;

import obtator.jutils.TimeZoneUtils;

/**
 * 失效时间
 */
class ExpirationSetter implements HoursListener {
	ExpirationSetter(SetExpirationAction owner,
			Article article) {
		super();
		this.owner = owner;
		this.article = article;
	}

	final SetExpirationAction owner;

	final Article article;

	/**
	 * Once the hours arrive, parses the maturity in the schedule's time zone and writes it to the
	 * article as expiry date and, when given, time.
	 */
	@Override
	public void onHoursLoaded(HoursSchedule hours) {
		int flag = PrivateHotkeyAction.controlFlag;
		java.lang.String maturity = this.owner
				.maturityText();
		java.lang.String zoneName;
		zoneName = maturity;
		if (flag == 0) {
			// An empty maturity is rejected before any parsing.
			if (ChartUtils.isEmpty(maturity)) {
				this.owner
						.console()
						.println("Please enter the new maturity");
				return;
			}
			zoneName = hours.timeZoneId();
		}
		// The maturity is read in the schedule's zone, not the machine's default zone.
		TimeZone zone = TimeZoneUtils
				.getZoneByName(zoneName);

		ClientCalendar time = new ClientCalendar();
		time.setTimeZone(zone);

		// a maturity given without a time of day leaves the expiry time cleared
		boolean hasTime = true;
		try {
			SimpleDateFormat dateTimeFormat;
			// Text with date and time parses here; date-only text fails this pattern and is
			// retried with "yyyyMMdd".
			dateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm");

			dateTimeFormat.setTimeZone(zone);
			time
					.setTime(dateTimeFormat.parse(maturity));
		} catch (Exception e) {
			try {
				SimpleDateFormat dateOnlyFormat;
				dateOnlyFormat = new SimpleDateFormat("yyyyMMdd");

				dateOnlyFormat.setTimeZone(zone);
				time
						.setTime(dateOnlyFormat.parse(maturity));
				hasTime = false;
			} catch (Exception e1) {
				time = null;
			}
		}

		// Text matching neither pattern leaves the article untouched.
		if (null == time) {
			this.owner
					.console().println(
							"Please enter the new maturity in the format yyyyMMdd HHmm");

			return;
		}

		SimpleDateFormat dateFormat;
		dateFormat = new SimpleDateFormat("yyyyMMdd");

		dateFormat.setTimeZone(zone);

		// Date and time are formatted in the parsing zone, so the written day matches the entered
		// one.
		this.article
				.contractDetails().setExpiryDate(
						dateFormat.format(time.getTime()));

		this.article
				.security().setExpiry(
						dateFormat.format(time.getTime()));

		SimpleDateFormat timeFormat;
		if (hasTime) {
			timeFormat = new SimpleDateFormat("HHmm");
			timeFormat
					.setTimeZone(zone);
			this.article
					.contractDetails()
					.setExpiryTime(
							timeFormat.format(time
									.getTime()));
		} else {
			this.article
					.contractDetails()
					.setExpiryTime(
							null);
		}

		this.owner
				.console()
				.println(
						"Expiration date/time set to " + maturity + " "
								+ hours.timeZoneName() + " for " + this.article.displayName());
	}

	@Override
	public void onHoursFailed() {
		this.owner.console().println("Liquid hours query failed");
	}
}
