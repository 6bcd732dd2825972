package com.ib.chart.pricescan;

import java.awt.Color;

import com.ib.jolt.ref.time.Expiry;

/**
 * The contract priced as of a later date.
 */
public class DateScenario extends Scenario {

	private final Expiry date;

	public DateScenario(Expiry date) {
		super(date.toYYYYMMDD(), new Color(0x2e7d32));
		this.date = date;
	}

	public Expiry getDate() {
		return date;
	}
}
