package obtator.trader.common;

import java.awt.Desktop;
import java.net.URI;

import obtator.jutils.AppLog;

/**
 * Opens a web address in the system's browser.
 */
public final class UrlOpener {
	private UrlOpener() {
	}

	public static void open(String url) {
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			AppLog.logException("Cannot open " + url, e);
		}
	}
}
