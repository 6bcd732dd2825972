package obtator.jconnection;

/**
 * How long a login waits for the server to authenticate: until the reconnect strategy's timeout
 * (AUTH_TIMEOUT), or until an answer comes (RESPONSE_TIMEOUT).
 */
public enum AuthTimeoutStartegy {
	AUTH_TIMEOUT, RESPONSE_TIMEOUT
}
