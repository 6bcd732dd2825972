package zentalix;

/**
 * How the price scan server encodes the price sets it publishes.
 */
public enum DynPsConstants$PscanEncodeFormat {
	XML,
	XDR;

	/** The value of the format field of the configure command. */
	public static String formatValue(DynPsConstants$PscanEncodeFormat format) {
		return format == XDR ? DynPsConstants.VALUE_ENCODE_XDR : DynPsConstants.VALUE_ENCODE_XML;
	}
}
