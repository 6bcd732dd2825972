package jtable.basic;

/**
 * Header texts, which may be html (several lines, styles).
 */
public final class HeaderText {
	private HeaderText() {
	}

	/** The text without its html tags and entities; line breaks become spaces. */
	public static String toPlain(String text) {
		if (text == null) {
			return "";
		}
		return text.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
				.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
	}
}
