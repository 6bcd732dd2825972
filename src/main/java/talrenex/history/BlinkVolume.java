package talrenex.history;

/**
 * How strongly an order button blinks for attention; NONE stops it.
 */
public enum BlinkVolume {
	NONE,
	LOW,
	HIGH
}
