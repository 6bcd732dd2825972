package trader.order;

/** How a made order is submitted: DIRECT sends it to the server at once, with no ticket shown. */
public enum SubmitMode {
	DIRECT
}
