package com.ib.nia.model.organizer;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.time.Expiry;

/** A line entry valued at a date, with the price distribution defined for that date, if any. */
public class PriceEntry implements LineEntry {

	private final Expiry date;
	private volatile PriceDistributionIf priceDistribution;

	public PriceEntry(Expiry date) {
		this.date = date;
	}

	public Expiry getDate() {
		return date;
	}

	public PriceDistributionIf getPriceDistribution() {
		return priceDistribution;
	}

	public void setPriceDistribution(PriceDistributionIf priceDistribution) {
		this.priceDistribution = priceDistribution;
	}
}
