package com.ib.jolt.ref.interest;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.time.Expiry;

/**
 * Interest rates by term from a base date: the points are (time, rate) pairs added in term order.
 */
public class InterestRateCurve extends InterestRate {

	private final Expiry baseDate;
	private final List<Object> points = new ArrayList<Object>();

	public InterestRateCurve(Expiry baseDate) {
		super(null, false);
		this.baseDate = baseDate;
	}

	public Expiry getBaseDate() {
		return baseDate;
	}

	public List<Object> getPoints() {
		return points;
	}
}
