package obtator.jconnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot backup: the peers a connection moves between when its server fails, and its timings.
 * Off while no peer is configured.
 */
public class HotBackupConfig {
	private final List<ServerAddress> peers = new ArrayList<ServerAddress>();
	private final int retryDelay;
	private final int authTimeout;

	public HotBackupConfig(int retryDelay, int authTimeout) {
		this.retryDelay = retryDelay;
		this.authTimeout = authTimeout;
	}

	public boolean on() {
		return !this.peers.isEmpty();
	}

	public List<ServerAddress> getPeers() {
		return this.peers;
	}

	public int getRetryDelay() {
		return this.retryDelay;
	}

	public int getAuthTimeout() {
		return this.authTimeout;
	}
}
