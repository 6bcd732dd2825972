package jclient.action;

/**
 * Holds the path of the web browser the user chose; registered with the application's managers
 * as "WebBrowserMgr".
 */
public class WebBrowserManager {

	private String m_browserPath = "";

	public String getBrowserPath() {
		return m_browserPath;
	}

	public void setBrowserPath(String path) {
		m_browserPath = path;
	}
}
