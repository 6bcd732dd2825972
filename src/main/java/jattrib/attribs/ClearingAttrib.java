package jattrib.attribs;

/**
 * The clearings that an account is given when it is not read from its market data codes: forced
 * to the master (primary) or to the linked (secondary) side of a pair, or plain in-house clearing.
 */
public final class ClearingAttrib {

	public static final Clearing FORCED_PRIMARY = Clearing.of(null, "Master");
	public static final Clearing FORCED_SECONDARY = Clearing.of(null, "Linked");
	public static final Clearing PLAIN = Clearing.DEFAULT;

	private ClearingAttrib() {
	}
}
