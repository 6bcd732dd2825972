package obtator.jconnection;

import obtator.download.DownloadManager;
import obtator.jutils.AppLog;

/**
 * Brings the application files up to date from the download source, then goes on with the logon.
 */
class DownloadStarter extends Thread {
	private final ClientConnection connection;
	private String source;

	DownloadStarter(ClientConnection connection) {
		super("DownloadStarter");
		setDaemon(true);
		this.connection = connection;
	}

	void start(String source) {
		this.source = source;
		start();
	}

	@Override
	public void run() {
		AppLog.info("Updating application files from " + this.source);
		DownloadManager.update(this.source);
		ClientConnection.startFixLogonFor(this.connection);
	}
}
