package obtator.jclient;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

import obtator.jutils.AppLog;

/**
 * The HTTP proxy that the program's connections go through: detected from the system, checked,
 * and set for the whole process.
 */
final class ProxyStore {
	private static final ProxyStore INSTANCE = new ProxyStore();

	private String host = "";
	private int port;

	static ProxyStore getInstance() {
		return INSTANCE;
	}

	String getHost() {
		return this.host;
	}

	int getPort() {
		return this.port;
	}

	/** Asks the system's proxy settings which proxy an HTTP connection would use. */
	void detect() {
		this.host = "";
		this.port = 0;
		try {
			List<Proxy> proxies = ProxySelector.getDefault().select(new URI("http://localhost/"));
			for (Proxy proxy : proxies) {
				if (proxy.address() instanceof InetSocketAddress) {
					InetSocketAddress address = (InetSocketAddress) proxy.address();
					this.host = address.getHostString();
					this.port = address.getPort();
					return;
				}
			}
		} catch (Exception e) {
			AppLog.logException("Proxy detection failed", e);
		}
	}

	boolean isValid(String host, int port) {
		return host != null && host.trim().length() > 0 && port > 0 && port <= 65535;
	}

	void setProxy(String host, int port) {
		this.host = host;
		this.port = port;
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", Integer.toString(port));
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", Integer.toString(port));
		log("proxy set to " + host + ":" + port);
	}

	void log(String message) {
		AppLog.log("Proxy: " + message);
	}
}
