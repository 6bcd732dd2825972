/*
 * A news item built from a ROME feed entry. fromEntry picks the guid and the date, and the item
 * then records which subscriptions and which articles it was fetched for. Its age against the
 * clock decides whether it is new, expired or enabled. Equality and hash use the guid alone, so
 * fetches of the same entry collapse into one item in sets. A counter shared by all instances
 * gives each one a sequence number in creation order.
 */
package feature.rss;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import com.sun.syndication.feed.synd.SyndEntryImpl;

import feature.rss.newswire.RssSourceCapabilityRule;
import feature.rss.reuters.EventComparisonResult;

import jclient.Article;

import jutils.AddResult;

/**
 * A news item read from an entry of an RSS feed. Items are equal when their guid is.
 */
public class FeedEntry implements NewsItem {

	/** Items older than this are expired. */
	private static final long EXPIRY_MILLIS = 24L * 60 * 60 * 1000;
	/** Items younger than this are new. */
	private static final long NEW_MILLIS = 15L * 60 * 1000;
	/**
	 * Shared by all instances; incrementAndGet makes the first sequence 1 and keeps the numbers
	 * unique across threads.
	 */
	private static final AtomicLong SEQUENCE = new AtomicLong();

	private final long sequence = SEQUENCE.incrementAndGet();
	private final CopyrightInfo copyright;
	private final String guid;
	private final String title;
	private final String url;
	private final String summary;
	private final Date date;
	/**
	 * The score is the size of this set, so adding the same subscription twice does not raise it.
	 */
	private final Set<RssContract> subscriptions = new HashSet<RssContract>();
	/**
	 * Insertion-ordered and guarded by the instance lock, so getSymbols lists articles in the
	 * order they were first added.
	 */
	private final Set<Article> symbols = new LinkedHashSet<Article>();
	/**
	 * Starts at the date's millis, or 0 without a date; a value later than the date marks the item
	 * as an update.
	 */
	private long updatedAt;
	private StringPairListener renderSettings;

	FeedEntry(CopyrightInfo copyright, String guid, String title, String url, String summary, Date date) {
		this.copyright = copyright;
		this.guid = guid;
		this.title = title;
		this.url = url;
		this.summary = summary;
		this.date = date;
		this.updatedAt = date == null ? 0 : date.getTime();
	}

	/** The item of a feed entry; its guid is the entry's uri, else its link. */
	public static FeedEntry fromEntry(CopyrightInfo copyright, SyndEntryImpl entry) {
		if (entry == null) {
			return null;
		}
		// An entry with neither uri nor link gets a null guid, which makes isValid false and
		// equals false for this item.
		String guid = entry.getUri() != null ? entry.getUri() : entry.getLink();
		// With neither date set, date stays null, and isNew, isUpdate and isExpired are then all
		// false.
		Date date = entry.getPublishedDate() != null ? entry.getPublishedDate() : entry.getUpdatedDate();
		String summary = entry.getDescription() == null ? null : entry.getDescription().getValue();
		FeedEntry item = new FeedEntry(copyright, guid, entry.getTitle(), entry.getLink(), summary, date);
		// Example: published at 10:00 and updated at 10:05 puts updatedAt five minutes past the
		// date, so isUpdate is true.
		if (entry.getUpdatedDate() != null) {
			item.setUpdatedAt(entry.getUpdatedDate().getTime());
		}
		return item;
	}

	public Date getDate() {
		return date;
	}

	public int getScore() {
		return subscriptions.size();
	}

	public long getSequence() {
		return sequence;
	}

	public boolean isNew() {
		// An item dated 10 minutes ago is new and one dated 20 minutes ago is not; a future date
		// gives a negative age, so it also counts as new.
		return date != null && System.currentTimeMillis() - date.getTime() < NEW_MILLIS;
	}

	public boolean isUpdate() {
		return date != null && updatedAt > date.getTime();
	}

	public boolean isValid() {
		// A title of only blanks fails, because trim() leaves length 0.
		return guid != null && title != null && title.trim().length() > 0 && date != null;
	}

	public void setRenderSettings(StringPairListener ref) {
		this.renderSettings = ref;
	}

	/** A renderer showing the item's time, source or headline; the render settings hear each text. */
	public TableCellRenderer getCellRenderer(IEventEntry.Column colId) {
		String text;
		switch (colId) {
		case TIME:
			text = RssFeatures.formatDate(date, false);
			break;
		case SOURCE:
			text = copyright == null ? "" : copyright.getSupplierName();
			break;
		default:
			// HEADLINE and any other column show the title.
			text = title;
		}
		if (renderSettings != null) {
			// The settings hear the column name and its text each time a renderer is asked for,
			// before the renderer exists.
			renderSettings.accept(colId.name(), text);
		}
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setText(text);
		renderer.setToolTipText(summary);
		return renderer;
	}

	/** The contracts whose news the item was fetched for. */
	public synchronized Article[] getSymbols() {
		// Returns a copy taken under the lock, so callers can iterate it while fetches add more
		// articles.
		return symbols.toArray(new Article[symbols.size()]);
	}

	synchronized void addSymbols(Collection<Article> articles) {
		symbols.addAll(articles);
	}

	/** An RSS entry names no contract ids. */
	public Collection<Integer> getRelatedIds() {
		return Collections.emptyList();
	}

	public String getHeadline() {
		return title;
	}

	public synchronized AddResult addTo(RssContract subscription) {
		// Returns ADDED the first time a subscription is added and EXISTS on every repeat.
		return subscriptions.add(subscription) ? AddResult.ADDED : AddResult.EXISTS;
	}

	/** Compares the times the two versions were last updated. */
	public EventComparisonResult compareWith(final NewsItem ni) {
		// Example: this version's updatedAt is 1000 and the other's is 900, so the result is NEWER
		// and a request's merge keeps this version.
		long other = ni.getUpdatedAt();
		return updatedAt > other ? EventComparisonResult.NEWER
				: updatedAt < other ? EventComparisonResult.OLDER : EventComparisonResult.SAME;
	}

	public boolean isSelected2() {
		return isSelected();
	}

	/** Feed entries come from no newswire source. */
	public RssSourceCapabilityRule getSource() {
		return RssSourceCapabilityRule.NONE;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public boolean isExpired() {
		// Expired means older than one day. A dateless item never expires, so isEnabled is true
		// for it.
		return date != null && System.currentTimeMillis() - date.getTime() > EXPIRY_MILLIS;
	}

	/** An RSS entry carries no read state of its own. */
	public boolean isRead() {
		return false;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getName() {
		return guid;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public CopyrightInfo getSettings() {
		return copyright;
	}

	public boolean isSummaryOnly() {
		// An empty string counts the same as a missing url.
		return url == null || url.length() == 0;
	}

	public boolean isPersistent() {
		return false;
	}

	public boolean isCompact() {
		return summary == null;
	}

	public boolean isSelected() {
		return false;
	}

	public boolean isEnabled() {
		return !isExpired();
	}

	@Override
	public boolean equals(Object o) {
		// Only the guid is compared, so two entries with the same guid but different titles or
		// dates are equal.
		return o instanceof FeedEntry && guid != null && guid.equals(((FeedEntry) o).guid);
	}

	@Override
	public int hashCode() {
		// Agrees with equals: a null guid hashes to 0.
		return guid == null ? 0 : guid.hashCode();
	}

	@Override
	public String toString() {
		return "FeedEntry[" + guid + ": " + title + "]";
	}
}
