/*
 * Drives ApiVerifyRequest.handle with a client stub that reports a chosen server version and a
 * Connection whose verifier accepts only the name "Known". The first test turns each malformed
 * request into the RequestException text it throws. The second checks what the connection is sent.
 */
package ixnorel;

import static org.junit.Assert.assertEquals;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** An API's verification request is checked before it is verified; a rejection goes back to the client. */
public class ApiVerifyRequestTest {

	/**
	 * The server version decides whether the request is handled at all: 69 is rejected as
	 * unsupported, while 70 goes on to the field checks.
	 */
	private static ApiClient client(final int serverVersion) {
		return new ApiClient() {
			public int getServerVersion() {
				return serverVersion;
			}

			public ApiVerifyMgr getApiVerifyMgr() {
				return null;
			}
		};
	}

	/** A connection whose verifier rejects every API but the one named. */
	static class Connection implements ClientHandler {
		final List<Object> sent = new ArrayList<Object>();

		public Socket getSocket() {
			return null;
		}

		public ApiVerifier getApiVerifier() {
			// A null return accepts the API, and any string returned is the rejection text.
			return (name, version, clientId, host, port) -> name.equals("Known") ? null : "Unknown API " + name + " from " + host + ":" + port;
		}

		public int getClientId() {
			return 7;
		}

		public void log(int messageType, int version, boolean incoming, String text, int level) {
		}

		public void send(int requestId, Object message) {
			sent.add(message);
		}
	}

	/**
	 * Returns null when handle throws nothing, or the exception's message when it throws.
	 */
	private static String rejection(int serverVersion, String name, String version) throws Exception {
		try {
			new ApiVerifyRequest(client(serverVersion)).handle(new Connection(), new MessageReader("1", name, version));
			return null;
		} catch (RequestException e) {
			return e.getMessage();
		}
	}

	@Test
	public void malformedRequestsAreRejectedBeforeVerification() throws Exception {
		assertEquals("ApiVerify not supported.", rejection(69, "Known", "9.72"));
		assertEquals("no apiName provided.", rejection(70, "  ", "9.72"));
		assertEquals("invalid format of apiVersion provided.", rejection(70, "Known", "9"));
		assertEquals("apiName contains non ascii character", rejection(70, "Kn\u00f6wn", "9.72"));
		assertEquals("apiVersion contains non ascii character", rejection(70, "Known", "9.72\u00e9"));
		// "9" fails the format check, but "9.72b" passes it, so a letter after the digits is
		// allowed.
		assertEquals(null, rejection(70, "Known", "9.72b"));
	}

	@Test
	public void onlyARejectedApiGetsAnAnswer() throws Exception {
		Connection connection = new Connection();
		new ApiVerifyRequest(client(70)).handle(connection, new MessageReader("1", "Known", "9.72"));
		// The accepted API gets no reply.
		assertEquals(0, connection.sent.size());
		new ApiVerifyRequest(client(70)).handle(connection, new MessageReader("1", "Other ", "10.1"));
		// The reply shows "Other" with its trailing space trimmed. The host and port print as null
		// and -1 because this connection has no socket.
		assertEquals("[[VERIFY_RESULT, Unknown API Other from null:-1]]", connection.sent.toString());
	}
}
