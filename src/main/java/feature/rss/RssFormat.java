package feature.rss;

/**
 * The HTML of a feed's copyright line and of its supplier link.
 */
final class RssFormat {

	private RssFormat() {
	}

	/** The copyright text with its markup characters escaped; empty when there is none. */
	static String formatCopyright(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder buf = new StringBuilder(text);
		RssFeatures.escapeHtml(buf, 0, buf.length());
		return buf.toString();
	}

	/** The supplier's name as a link to the feed's page, both escaped as the copyright text is. */
	static String resolveDisplayLink(String link, String supplierName) {
		return "<a href=\"" + formatCopyright(link) + "\">" + formatCopyright(supplierName) + "</a>";
	}
}
