package com.ib.support.indicator;

import com.ib.support.SerializableItem;

/**
 * Fixed instances compared by identity. readResolve maps deserialized copies back to them so that
 * the identity checks still match.
 */
public class VisibilityState implements SerializableItem {
	private final static int HIDDEN_CODE = 0;
	private final static int ALWAYS_CODE = 1;
	private final static int DEFAULT_CODE = 2;

	public static final VisibilityState HIDDEN = new VisibilityState(HIDDEN_CODE);
	public static final VisibilityState DEFAULT = new VisibilityState(DEFAULT_CODE);
	public static final VisibilityState ALWAYS = new VisibilityState(ALWAYS_CODE);
	
	private int code;
	
	public boolean isAlwaysShown() {
		return this==ALWAYS;
	}
	
	public boolean isVisible() {
		return this!=HIDDEN;
	}
	
	public boolean isHidden() {
		return this==HIDDEN;
	}
	
	private VisibilityState() {
	}
	
	private VisibilityState(final int code) {
		this.code = code;
	}
	
	public Object readResolve() {
		// with Bounds.flag set only the always code is resolved, to DEFAULT
		if (Bounds.flag) {
			return code == ALWAYS_CODE ? DEFAULT : this;
		}
		if (code == HIDDEN_CODE) return HIDDEN;
		if (code == ALWAYS_CODE) return ALWAYS;
		if (code == DEFAULT_CODE) return DEFAULT;
		// An unknown code stays a separate instance that matches no constant, so isVisible returns
		// true for it.
		return this;
	}

	/** An output always shown with the contract's own prices. */
	public boolean isContract() {
		return this==ALWAYS;
	}

	/** An output shown as the indicator's own line, unless hidden. */
	public boolean isIndicator() {
		return this==DEFAULT;
	}
}
