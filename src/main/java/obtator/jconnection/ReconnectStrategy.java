package obtator.jconnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot backup peer rotation: the configured server first, then its peers in turn; each full
 * round without a heartbeat doubles the wait before the next round.
 */
public class ReconnectStrategy {
	private static final int MAX_DELAY = 60000;

	private final List<ServerAddress> peers = new ArrayList<ServerAddress>();
	private HotBackupConfig config;
	private int current;
	private int rounds;
	private boolean finalDisconnect;

	public void configure(ServerAddress address, HotBackupConfig config) {
		this.config = config;
		this.peers.clear();
		this.peers.add(address.copy());
		for (ServerAddress peer : config.getPeers()) {
			if (!peer.equals(address)) {
				this.peers.add(peer.copy());
			}
		}
		reset();
	}

	public void reset() {
		this.current = 0;
		this.rounds = 0;
		this.finalDisconnect = false;
	}

	public ServerAddress getCurrentAddress() {
		return this.peers.get(this.current);
	}

	public int getAuthTimeout() {
		return this.config.getAuthTimeout();
	}

	public int getReconnectDelay() {
		return this.finalDisconnect ? 0 : getRetryDelay(getCurrentAddress());
	}

	public int getRetryDelay(ServerAddress address) {
		return Math.min(MAX_DELAY, this.config.getRetryDelay() << Math.min(this.rounds, 6));
	}

	/** Moves on from the given peer; coming round to the first peer again counts a round. */
	public int switchToNextPeer(ServerAddress address) {
		int index = this.peers.indexOf(address);
		this.current = ((index >= 0 ? index : this.current) + 1) % this.peers.size();
		if (this.current == 0) {
			this.rounds++;
		}
		return getRetryDelay(getCurrentAddress());
	}

	public void onFinalDisconnect() {
		this.finalDisconnect = true;
	}

	public void onHeartbeat() {
		this.rounds = 0;
		this.finalDisconnect = false;
	}
}
