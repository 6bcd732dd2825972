/*
 * Contract for one news entry. It covers publication date, score, sequence, headline and related
 * ids; flags for new, update, valid, expired, read and selected; table rendering hooks; the source
 * rule; and operations to add the entry to a subscription and compare it with another entry.
 */
package feature.rss;

import feature.rss.reuters.EventComparisonResult;

import java.util.Collection;
import java.util.Date;

import javax.swing.table.TableCellRenderer;

import feature.rss.newswire.RssSourceCapabilityRule;

import jutils.AddResult;
import jutils.Entity;

/**
 * News detail object. Contains all news-related properties.
 */
public interface NewsItem extends Entity, RssConfig {

    /**
     * Get news publication date.
     */
    Date getDate();

    int getScore();

    long getSequence();

    boolean isNew();

    boolean isUpdate();

    boolean isValid();

    void setRenderSettings(StringPairListener ref);

    TableCellRenderer getCellRenderer(IEventEntry.Column colId);

    Collection<Integer> getRelatedIds();

    String getHeadline();

    AddResult addTo(RssContract subscription);

    EventComparisonResult compareWith(final NewsItem ni);

    boolean isSelected2();

    RssSourceCapabilityRule getSource();

    long getUpdatedAt();
    boolean isExpired();
    boolean isRead();
    void setUpdatedAt(long updatedAt);
}
