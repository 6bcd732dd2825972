/*
 * Holds the inputs of one price scan, copied from a SpreadAnalyzerRequest by the constructor: long
 * and short contracts, expiry, position, price-change percentage, price-range weights, combo flag
 * and configured scan size. getWeights returns the stored array itself, not a copy.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.time.Expiry;

import jclient.Article;

import sollerex.BasicPositionIf;

class PriceScanParams {
	private final Article longContract;
	private final Article shortContract;
	private final Expiry expiry;
	private final double[] weights;
	private final double price;
	private final BasicPositionIf position;
	private final boolean useCombo;
	private final int scanSize;
	/** Multiplier is always 1 */
	private final int multiplier = 1;

	public Article getLongContract() {
		return longContract;
	}

	public Article getShortContract() {
		return shortContract;
	}

	public Expiry getExpiry() {
		return expiry;
	}

	public BasicPositionIf getPosition() {
		return position;
	}

	public double getPrice() {
		return price;
	}

	public double[] getWeights() {
		return weights;
	}

	public int getMultiplier() {
		return multiplier;
	}

	public boolean isUseCombo() {
		return useCombo;
	}

	/*
	 * A positive configured size is used as is, otherwise the size is derived
	 * from the price and kept at 6 or more.
	 */
	public int getScanSize() {
		int result = scanSize;
		// In test mode the configured size skips the positive check and goes straight to the floor
		// of 6.
		if (!SpreadAnalyzerBase.testMode) {
			if (scanSize > 0) {
				return scanSize;
			}
			// The cast truncates toward zero: a limit of 0 with a price of 0.5 gives 50, while a
			// price of 0 gives 0, which the max below lifts to 6.
			result = (int)(100 * getPrice());
		}
		return Math.max(result, 6);
	}

	/**
	 * Request getters map to fields with other names: the underlying contract becomes the short
	 * contract, the price-change percentage becomes price, the enabled flag sets combo use and the
	 * limit becomes the configured scan size.
	 */
	PriceScanParams(SpreadAnalyzerRequest saRequest) {
		longContract = saRequest.getEC();
		shortContract = saRequest.getUnderlyingEC();
		expiry = saRequest.getExpiry();
		position = saRequest.getPosition();
		price = saRequest.getDomainRangePriceChangePercentage();
		weights = saRequest.getPriceRange();
		useCombo = saRequest.isEnabled();
		scanSize = saRequest.getLimit();
	}
}
