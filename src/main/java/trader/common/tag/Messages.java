/*
 * Names the texts of the portfolio error report as constants. Each is a ChainTag, so its text is
 * looked up by key in the client's message resource each time it is asked for. Within ChainTag the
 * name Messages refers to the imported lookup class, not to this one.
 */
package trader.common.tag;

/**
 * The texts of the risk navigator's portfolio messages: load failures and the report of a failed
 * risk request.
 */
public final class Messages extends ChainTag {
	public static final Messages DETAILS_LINE = new Messages("Details_line");
	public static final Messages MESSAGE_LINE = new Messages("Message_line");
	public static final Messages NOTE_LINE = new Messages("Note_line");
	public static final Messages PORTFOLIO_ERROR_TITLE = new Messages("Portfolio_error_title");
	public static final Messages PORTFOLIO_LOAD_ERROR = new Messages("Portfolio_load_error");
	public static final Messages REASON_LINE = new Messages("Reason_line");
	public static final Messages REQUEST_PARAMETERS = new Messages("Request_parameters");
	public static final Messages SOURCE_LABEL = new Messages("Source_label");
	public static final Messages STATUS_ERROR = new Messages("Status_error");
	public static final Messages SUGGESTION_LINE = new Messages("Suggestion_line");
	public static final Messages UNAUTHORIZED_ERROR = new Messages("Unauthorized_error");

	/**
	 * Private, so these eleven constants are the only instances.
	 */
	private Messages(String key) {
		super(key);
	}
}
