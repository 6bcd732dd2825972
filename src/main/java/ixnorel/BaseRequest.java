package ixnorel;

import java.util.Vector;

/**
 * A request from an API client: read from its message (decode), checked (validate) and carried
 * out (process).
 */
public abstract class BaseRequest {
	protected final ApiClient client;
	private int version;
	private ClientHandler handler;

	BaseRequest(ApiClient client) {
		this.client = client;
	}

	/** Whether the request is kept until it is answered. */
	boolean isTracked() {
		return true;
	}

	protected abstract void onError(int id, String errorCode, String errorDescription, String advancedOrderRejectXML) throws Exception;

	protected abstract void decode(MessageReader reader) throws Exception;

	protected abstract Vector encode();

	protected abstract void validate() throws RequestException;

	protected abstract void process();

	/** Reads, checks and carries out the request that came in the message on the handler's connection. */
	public void handle(ClientHandler handler, MessageReader reader) throws Exception {
		this.handler = handler;
		decode(reader);
		validate();
		process();
	}

	protected int getVersion() {
		return version;
	}

	protected void setVersion(int version) {
		this.version = version;
	}

	protected ClientHandler getHandler() {
		return handler;
	}

	protected static int readInt(MessageReader reader) throws RequestException {
		String field = reader.next();
		try {
			return Integer.parseInt(field.trim());
		} catch (RuntimeException e) {
			throw new RequestException("Not a number: " + field);
		}
	}

	protected static String readString(MessageReader reader) {
		String field = reader.next();
		return field == null ? "" : field;
	}
}
