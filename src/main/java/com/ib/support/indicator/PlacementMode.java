/*
 * Exactly two placement modes, compared by identity. The private constructor allows no others, and
 * ALL lists both.
 */
package com.ib.support.indicator;

public class PlacementMode {
	private PlacementMode() { }
	
	public static final PlacementMode OVERLAY = new PlacementMode();
	public static final PlacementMode SEPARATE = new PlacementMode();
	public static final PlacementMode[] ALL = { OVERLAY, SEPARATE };
}
