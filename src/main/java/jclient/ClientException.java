package jclient;

/**
 * A request of the client that could not be served, with the reason.
 */
public class ClientException extends Exception {

	private static final long serialVersionUID = 1L;

	public ClientException(String message) {
		super(message);
	}
}
