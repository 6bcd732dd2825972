package obtator.jutils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import obtator.jconnection.ConnectionSettings;

/**
 * Represents a URL which has a set of potential links which it can use
 */

public class HotBackupUrl {
	private final String link;
	private int connectTimeout;
	private int readTimeout;
	private URL cachedUrl;
	private final List<ConnectionSettings> endpoints;
	public static final int DEFAULT_TIMEOUT = 10 * 1000; //in milliseconds
	public static final String HTTP_PREFIX = "http://";
	public static final String HTTPS_PREFIX = "https://";
	public static final int MIN_HB_COUNT = 2;
	public static final String DOWNLOAD_HOST = "download2.example";

	public String getLink() {
		return link;
	}

	public int getEndpointCount() {
		return endpoints.size();
	}

	public ConnectionSettings getEndpoint(int i) {
		return endpoints.get(i);
	}

	public void setReadTimeout(int timeout) {
		readTimeout = timeout;
	}

	public HotBackupUrl(String link) {
		this(link, DEFAULT_TIMEOUT, UrlCreator.CheckHbSitesToken.DO_NOT_CHECK_HB_SITES);
	}

	public HotBackupUrl(String link, UrlCreator.CheckHbSitesToken token) {
		this(link, DEFAULT_TIMEOUT, token);
	}

	public HotBackupUrl(String link, int readTimeout, UrlCreator.CheckHbSitesToken chbsToken) {
		this(link, readTimeout, DEFAULT_TIMEOUT, chbsToken);
	}

	public HotBackupUrl(String link, int readTimeout, int connectTimeout, UrlCreator.CheckHbSitesToken chbsToken) {
		this.link = link;
		this.readTimeout = readTimeout;
		this.connectTimeout = connectTimeout;
		endpoints = chbsToken.hbTokenForCloudEndpoints(link).makeHbList(link);
		if (AppLog.isDebugEnabled() && endpoints.size() > 1) {
			StringBuilder sb = new StringBuilder();
			sb.append("For link '")
				.append(this.link)
				.append("' generated Hot Backup PGL with size=")
				.append(endpoints.size());
			AppLog.logDebug(sb.toString());
		}
	}

	private URL getUrl() throws MalformedURLException {
		if (cachedUrl == null) {
			cachedUrl = new URL(link);
		}
		return cachedUrl;
	}

	public HttpURLConnection openConnection2() throws MalformedURLException, IOException {
		return openConnectionAt(0);
	}

	public HttpURLConnection openConnectionAt(int priority) throws MalformedURLException, IOException {
		ConnectionSettings endpoint = (priority >= 0 && priority < endpoints.size()) ? endpoints.get(priority) : endpoints.get(0);
		HttpURLConnection httpConn = (HttpURLConnection) toUrl(endpoint).openConnection();
		httpConn.setReadTimeout(readTimeout);

		// a connect timeout left at the default falls back to the read timeout
		httpConn.setConnectTimeout(connectTimeout != DEFAULT_TIMEOUT ? connectTimeout : readTimeout);

		return httpConn;
	}

	/**
	 * Returns the path from the link, or null if the link is malformed
	 * @return
	 */
	public String getPath2() {
		try {
			return (getUrl().getPath());
		} catch (MalformedURLException e) {
			AppLog.logException(e);
			return (null);
		}
	}

	public static URL toUrl(ConnectionSettings connection) throws MalformedURLException {
		return (connection != null) ? new URL(connection.getUrl()) : null;
	}

	/**
	 * Returns the cached URL if it was created, otherwise the link or "empty URL"
	 * @return String
	 */
	@Override
	public String toString() {
		if (cachedUrl != null) {
			return cachedUrl.toString();
		}

		return !AppLog.isEmpty(link)
			? link
			: "empty URL";
	}

	/**
	 * Simple check to make sure the string is not empty and starts with our protocol string
	 * @param s
	 * @return
	 */
	public static boolean isHttpOrHttpsUrl(String s) {
		return isHttpUrl(s) || isHttpsUrl(s);
	}

	/**
	 * Simple check to make sure the string is not empty and starts with our protocol string
	 * @param s
	 * @return
	 */
	public static boolean isHttpsUrl(String s) {
		return DebugFlags.isNotEmpty(s) && s.startsWith(HTTPS_PREFIX);
	}

	/**
	 * Simple check to make sure the string is not empty and starts with our protocol string
	 * @param s
	 * @return
	 */
	public static boolean isHttpUrl(String s) {
		return DebugFlags.isNotEmpty(s) && s.startsWith(HTTP_PREFIX);
	}

	public static String toHttps(final String url) {
		return isHttpUrl(url)
			? HTTPS_PREFIX + url.substring(HTTP_PREFIX.length())
			: url;
	}

}
