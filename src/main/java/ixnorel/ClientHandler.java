package ixnorel;

import java.net.Socket;

/** The connection of one API client, as its requests use it: its socket, its verifier, the log and the replies. */
public interface ClientHandler {
	Socket getSocket();

	ApiVerifier getApiVerifier();

	int getClientId();

	/** Logs a message of the type and version, incoming or outgoing, at the level (3 warning, 4 information). */
	void log(int messageType, int version, boolean incoming, String text, int level);

	/** Sends the message to the client, for the request of the id (-1: none). */
	void send(int requestId, Object message);
}
