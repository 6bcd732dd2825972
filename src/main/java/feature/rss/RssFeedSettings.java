/*
 * Declares read and write access to one feed's settings: its URL, whether it is enabled, whether
 * read and unread items are shown, and auto-refresh, plus a last update time that has no setter.
 */
package feature.rss;

import java.util.Date;

public interface RssFeedSettings {

    String getFeedUrl();

    boolean isEnabled();

    boolean isShowRead();

    boolean isShowUnread();

    boolean isAutoRefresh();

    Date getLastUpdated();

    void setFeedUrl(String url);

    void setEnabled(boolean enabled);

    void setShowRead(boolean showRead);

    void setShowUnread(boolean showUnread);

    void setAutoRefresh(boolean autoRefresh);
}
