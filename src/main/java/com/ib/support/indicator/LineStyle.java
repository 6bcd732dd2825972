/*
 * Serializable line-style value with four shared instances, which the is methods compare by
 * identity. readResolve maps a deserialized code back to its shared instance, so those identity
 * checks still work after a round trip. equals and hashCode go by code. Both readResolve and
 * equals behave differently while the global Bounds.flag is set.
 */
package com.ib.support.indicator;

import com.ib.support.SerializableItem;

public class LineStyle implements SerializableItem {
	private final static int NONE_CODE = 0;
	private final static int SOLID_CODE = 1;
	private final static int DASHED_CODE = 2;
	private final static int DOTTED_CODE = 3;

	/**
	 * Declaration order differs from code order, which does not matter because each instance
	 * carries its own code.
	 */
	public static final LineStyle NONE = new LineStyle(NONE_CODE);
	public static final LineStyle DASHED = new LineStyle(DASHED_CODE);
	public static final LineStyle SOLID = new LineStyle(SOLID_CODE);
	public static final LineStyle DOTTED = new LineStyle(DOTTED_CODE);

	private int code;

	/**
	 * Identity check: true only for the shared NONE instance, so the is methods rely on
	 * readResolve returning shared instances.
	 */
	public boolean isNone() {
		return this==NONE;
	}

	public boolean isSolid() {
		return this==SOLID;
	}

	public boolean isDashed() {
		return this==DASHED;
	}

	public boolean isDotted() {
		return this==DOTTED;
	}

	/**
	 * Leaves code at 0, the same as NONE_CODE, so with the flag off such an object resolves to
	 * NONE.
	 */
	private LineStyle() {
	}

	private LineStyle(final int code) {
		this.code = code;
	}

	/**
	 * Example with the flag off: a deserialized object with code 2 becomes DASHED, while an
	 * unknown code such as 7 stays as its own object.
	 */
	public Object readResolve() {
		// with Bounds.flag set only the dashed code is resolved, to DOTTED
		if (Bounds.flag) {
			return code == DASHED_CODE ? DOTTED : this;
		}
		if (code == NONE_CODE) return NONE;
		if (code == DASHED_CODE) return DASHED;
		if (code == SOLID_CODE) return SOLID;
		if (code == DOTTED_CODE) return DOTTED;
		return this;
	}

	@Override
	public int hashCode() {
		// Styles that are equal share a code, so their hashes match.
		return code;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// While Bounds.flag is set, two distinct objects never compare equal, even when they have
		// the same code.
		if (Bounds.flag || obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final LineStyle that = (LineStyle) obj;
		return code == that.code;
	}
}
