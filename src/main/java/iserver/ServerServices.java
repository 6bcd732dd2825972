package iserver;

import feature.rss.NewsDownloader;

/**
 * The services that a server process provides to the code it runs. The server host is not part
 * of this program: in a client process there are none, and the callers use their own.
 */
public final class ServerServices {

	private static final ServerServices INSTANCE = new ServerServices();

	private ServerServices() {
	}

	public static ServerServices getInstance() {
		return INSTANCE;
	}

	/** The server's news downloader; none in a client process. */
	public NewsDownloader getNewsDownloader() {
		return null;
	}
}
