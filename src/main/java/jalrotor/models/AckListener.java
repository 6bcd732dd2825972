package jalrotor.models;

import jfix.Ack;

/** Hears the server's answer to a request that only succeeds or fails. */
public interface AckListener {
	void onAck(Ack ack);
}
