package bravania;

/**
 * The HTTP method of a BRAVANIA request. Also holds the static controlFlag that the transport
 * tasks read.
 */
public enum OdmRequestRegisterITF$HttpRequestMethod {
	GET,
	POST;

	/** Read by the transport tasks; non-zero makes the notify loops stop after one observer. */
	public static int controlFlag;
}
