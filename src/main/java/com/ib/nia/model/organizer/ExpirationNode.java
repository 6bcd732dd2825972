package com.ib.nia.model.organizer;

import com.ib.nia.model.data.ExpirationKey;

import java.util.SortedMap;

/**
 * The organizer's node of an expiration of an underlying: the volatility curve its options are
 * valued with (none: each option's own volatility), and whether it must be valued again.
 */
public class ExpirationNode {

	private final ExpirationKey key;
	private volatile SortedMap<Double, Double> volCurve;
	private volatile boolean dirty;

	public ExpirationNode(ExpirationKey key) {
		this.key = key;
	}

	public ExpirationKey getKey() {
		return key;
	}

	public SortedMap<Double, Double> getVolCurve() {
		return volCurve;
	}

	public void setVolCurve(SortedMap<Double, Double> volCurve) {
		this.volCurve = volCurve;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
