package feature.rss;

/**
 * Which news items of a subscription are counted: all, the read or unread ones, or the new ones.
 */
public enum NewsCountFilter {
	ALL, READ, UNREAD, NEW;

	boolean matches(NewsItem item) {
		switch (this) {
		case READ:
			return item.isRead();
		case UNREAD:
			return !item.isRead();
		case NEW:
			return item.isNew();
		default:
			return true;
		}
	}
}
