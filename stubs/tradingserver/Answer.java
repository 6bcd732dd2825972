// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

/**
 * The server's answer to one message type (tag 6040) of the client. A class of this package that
 * implements it, is public and has a public no-argument constructor is found by TradingServer at
 * start; nothing needs to be registered.
 */
public interface Answer {

	/** The message type (tag 6040) that this class answers. */
	int type();

	/** Answers the request on the session, from the request and what the server keeps. */
	void answer(Request request, Session session);
}
