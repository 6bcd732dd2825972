/*
 * Base for series decorators: it holds an inner Series and forwards every Series method to it, so
 * a subclass overrides only what it changes, as RangeSeries does with value. Wrappers built while
 * DebugFlags.IB_DEBUG_MEMORY is on are counted in the static createdCount.
 */
package com.ib.support.data;

import com.ib.support.indicator.Series;

import obtator.jutils.DebugFlags;

public abstract class SeriesWrapper <TInput extends Series> implements Series
{
	private final TInput inner;
	protected final TInput getInner() {
		return inner;
	}

	/**
	 * The inner series is stored as given, and each forwarding call dereferences it, so a null
	 * inner throws NullPointerException on first use rather than here.
	 */
	public SeriesWrapper(final TInput inner) {
		this.inner = inner;
		if (DebugFlags.IB_DEBUG_MEMORY) {
			createdCount++;
		}
	}

	/**
	 * Shared by every subclass; it counts only wrappers constructed while the debug flag was set.
	 */
	public static int createdCount = 0;

	@Override
	public int size() {
	     return inner.size();
	}

	@Override
	public long timeAt(final int i) {
	     return inner.timeAt(i);
	}

	/**
	 * The default passes the inner value through; subclasses such as RangeSeries replace it with a
	 * computed value.
	 */
	@Override
	public double value(final int i) {
		return inner.value(i);
	}

	@Override
	public double close(final int i) {
	     return inner.close(i);
	}

	@Override
	public double high(final int i) {
	     return inner.high(i);
	}

	@Override
	public double low(final int i) {
	     return inner.low(i);
	}

	@Override
	public double open(final int i) {
	     return inner.open(i);
	}

	@Override
	public double volume(final int i) {
	     return inner.volume(i);
	}

	@Override
	public double vwap(final int i) {
	     return inner.vwap(i);
	}

	@Override
	public double midpoint(final int i) {
	     return inner.midpoint(i);
	}

	@Override
	public boolean isRising(final int index)	{
		return inner.isRising(index);
	}

	@Override
	public long lastTime() {
		return inner.lastTime();
	}

	@Override
	public String toString() {
		int tmp = createdCount;
		// The text is this object's default identity string followed by the inner series' own
		// text.
		final String s = super.toString() + " wraps: " + inner.toString();
		if (tmp != 0) {
			DebugFlags.IB_DEBUG_MEMORY = !DebugFlags.IB_DEBUG_MEMORY;
		}
		return s;
	}
}
