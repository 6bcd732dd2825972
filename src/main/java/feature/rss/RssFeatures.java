package feature.rss;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jclient.AppContext;
import jclient.Article;

/**
 * The HTML that news items are shown with, and whether the news feeds are on.
 */
public final class RssFeatures {

	private RssFeatures() {
	}

	public static AppContext client() {
		return AppContext.getInstance();
	}

	/** Whether the user turned the news feeds on. */
	public static boolean isRssEnabled() {
		return client().getSettings().getRssSettings().isRssEnabled();
	}

	public static boolean isEnabled() {
		return isRssEnabled();
	}

	/** Appends the name of the provider of the news, if it has one. */
	public static void appendHeader(StringBuilder buf, RssConfig config) {
		CopyrightInfo provider = config.getSettings();
		if (provider != null) {
			buf.append("<font size=-2>").append(provider.getSupplierName()).append("</font><br>");
		}
	}

	/** Whether the item links to a page of its own. */
	public static boolean hasLink(NewsItem item) {
		String url = item.getUrl();
		return url != null && url.length() > 0;
	}

	/** Replaces the characters that HTML treats as markup between the indexes. */
	public static void escapeHtml(StringBuilder buf, int from, int to) {
		for (int i = to - 1; i >= from; i--) {
			String entity;
			switch (buf.charAt(i)) {
			case '&':
				entity = "&amp;";
				break;
			case '<':
				entity = "&lt;";
				break;
			case '>':
				entity = "&gt;";
				break;
			case '"':
				entity = "&quot;";
				break;
			default:
				entity = null;
			}
			if (entity != null) {
				buf.replace(i, i + 1, entity);
			}
		}
	}

	/** Drops the tags of an HTML text, keeping the text between them. */
	public static void cleanHtml(StringBuilder buf) {
		int start = buf.indexOf("<");
		while (start >= 0) {
			int end = buf.indexOf(">", start);
			if (end < 0) {
				break;
			}
			buf.delete(start, end + 1);
			start = buf.indexOf("<", start);
		}
	}

	/** The time of a news item; with the date too when the source line is shown. */
	public static String formatDate(Date date, boolean withDate) {
		return new SimpleDateFormat(withDate ? "yyyy-MM-dd HH:mm" : "HH:mm").format(date);
	}

	/** A link whose target is the symbol. */
	public static String symbolLink(String text, String symbol) {
		return "<a style=\"text-decoration:none\" href=\"" + symbol + "\">" + text + "</a>";
	}

	/** The contracts that have a ticker to show. */
	public static List<Article> collectSymbols(Article[] symbols) {
		List<Article> result = new ArrayList<Article>();
		if (symbols != null) {
			for (Article a : symbols) {
				if (!Article.isEmpty(a) && a.getTicker() != null) {
					result.add(a);
				}
			}
		}
		return result;
	}
}
