package feature.rss;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import belvalio.NewsSettings;
import belvalio.NewswirePageContent;

import feature.rss.newswire.NewsSource;
import feature.rss.newswire.RssSourceCapabilityRule;
import feature.rss.newswire.SourceCapability;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;
import jutils.thread.WorkerPool;

/**
 * The HTML that news items are shown with, and whether the news feeds are on.
 */
public final class RssFeatures {

	/** The story shown when there is none. */
	public static final NewsDocument EMPTY = new NewsDocument(null);

	private static final WorkerPool PAGE_LOADER = WorkerPool.create("JTS-RSS-newswire", 1);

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

	/** The title of the story under the name of its provider; the title links to the story. */
	public static String headerHtml(NewsDocument document) {
		RssConfig item = document.getItem();
		if (item == null) {
			return "";
		}
		StringBuilder buf = new StringBuilder("<html><body>");
		appendHeader(buf, item);
		StringBuilder title = new StringBuilder(item.getTitle() == null ? "" : item.getTitle());
		escapeHtml(title, 0, title.length());
		if (item.getUrl() != null && item.getUrl().length() > 0) {
			StringBuilder url = new StringBuilder(item.getUrl());
			escapeHtml(url, 0, url.length());
			buf.append("<a href=\"").append(url).append("\"><b>").append(title).append("</b></a>");
		} else {
			buf.append("<b>").append(title).append("</b>");
		}
		return buf.append("</body></html>").toString();
	}

	public static String toolTip(NewsDocument document) {
		return document.getItem() == null ? null : statusLine(document.getItem(), true);
	}

	/** The provider of the item and, for a news item, its time; with the date when asked. */
	public static String statusLine(RssConfig item, boolean withDate) {
		String name = item.getSettings() == null ? "" : item.getSettings().getSupplierName();
		if (item instanceof NewsItem && ((NewsItem) item).getDate() != null) {
			return name + " - " + formatDate(((NewsItem) item).getDate(), withDate);
		}
		return name;
	}

	/**
	 * Loads the sources of the newswire page on the news worker, from the first on: each source
	 * that offers what the page shows. The first callback hears when the last of them is in; the
	 * second hears at once when there is no source to load.
	 */
	public static void requestNewswire(NewswirePageContent content, NewswireContentCallback loaded,
			NewswireContentCallback none, int first) {
		Set<RssSourceCapabilityRule> rules = new LinkedHashSet<RssSourceCapabilityRule>();
		for (SourceCapability capability : SourceCapability.getCapabilitiesForMode(content.getPageMode())) {
			rules.addAll(client().getNewsSupport().getSourceRegistry().getSources(capability));
		}
		List<NewsSource<RssConfig>> sources = new ArrayList<NewsSource<RssConfig>>();
		for (RssSourceCapabilityRule rule : rules) {
			sources.add(new NewsSource<RssConfig>(rule, false));
		}
		if (first >= sources.size()) {
			none.onContentReady(content);
			return;
		}
		AtomicInteger remaining = new AtomicInteger(sources.size() - first);
		for (int i = first; i < sources.size(); i++) {
			PAGE_LOADER.submit(new PageLoadTask(content, sources.get(i), i, remaining, loaded));
		}
	}

	/** A source that the user never set is checked for news when its rule says so. */
	static void loadSource(int index, NewsSource<?> source, NewsSettings settings) {
		RssSourceCapabilityRule rule = source.getRule();
		if (settings.isUnset(rule, SourceCapability.NEWS) && rule.isCheckedByDefault()) {
			ChartUtils.debug("newswire source %d checked by default: %s", index, rule);
			settings.setChecked(rule, SourceCapability.NEWS, true);
		}
	}

	/** Tells the user that no more newswire pages can be opened, on the event thread. */
	public static void showNewswireNotice() {
		SwingUtilities.invokeLater(new NewswireInfoTask());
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
