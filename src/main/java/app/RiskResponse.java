package app;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer of the risk server to a portfolio request: its HTTP status and, for a failure, the
 * request's parameters and what the server says about it.
 */
public class RiskResponse {

	private final int statusCode;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();
	private final String message;
	private final String reason;
	private final String details;
	private final String source;
	private final String suggestion;
	private final String note;

	public RiskResponse(int statusCode, Map<String, String> parameters, String message, String reason, String details, String source,
			String suggestion, String note) {
		this.statusCode = statusCode;
		if (parameters != null) {
			this.parameters.putAll(parameters);
		}
		this.message = message;
		this.reason = reason;
		this.details = details;
		this.source = source;
		this.suggestion = suggestion;
		this.note = note;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/** Whether the user is told: the request failed (a status other than 2xx). */
	public boolean shouldReport() {
		return statusCode < 200 || statusCode >= 300;
	}

	/** Whether the server said more than the status: parameters or any text. */
	public boolean hasDetails() {
		return !parameters.isEmpty() || message != null || reason != null || details != null || source != null || suggestion != null
				|| note != null;
	}

	public Collection<String> getParameterNames() {
		return parameters.keySet();
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public String getMessage() {
		return message;
	}

	public String getReason() {
		return reason;
	}

	public String getDetails() {
		return details;
	}

	public String getSource() {
		return source;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public String getNote() {
		return note;
	}

}
