package com.ib.nia.model.data;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

/** The volatility curve of an expiration: the volatility at each strike. */
public class VolCurveData {

	private final SortedMap<Double, Double> curve;

	public VolCurveData(SortedMap<Double, Double> curve) {
		this.curve = Collections.unmodifiableSortedMap(new TreeMap<Double, Double>(curve));
	}

	public SortedMap<Double, Double> getCurve() {
		return curve;
	}
}
