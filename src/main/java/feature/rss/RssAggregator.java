/*
 * Declares a news aggregator that is both a row provider for a table of T and a listener for
 * newswire events. It exposes news items by row, the articles and contract entries it covers,
 * load, filter and open state, read and unread counts and the last update time. Setters attach
 * query options, item filters, a policy, a research listener and a pending-queries pane.
 * RssManager fills aggregators with articles and their contracts and then passes them to its
 * fetcher to refresh.
 */
package feature.rss;

import feature.mt.client.rss.RssClientListener;
import feature.rss.newswire.RssNewswireListener;
import feature.rss.newswire.RssSourceCapabilityRule;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

import jclient.Article;
import jclient.ContractEntry;

import jfix.ArConidExchangePair;

import jtable.basic.RowProvider;

import jutils.ArString;

import obtator.trader.common.Disposable;

/**
 * Because it extends RowProvider, an implementation can back a table directly, with getItem
 * mapping a row index to its news item.
 */
public interface RssAggregator<T> extends RowProvider<T>, RssNewswireListener {
    NewsItem getItem(int row);
    Collection<Article> getArticles();
    Collection<Article> getRelatedArticles();
    ArConidExchangePair getConidExchangePairs();
    ContractEntry[] getEntries();
    RssContract[] filterContracts(RssContract[] contract);
    boolean supports(RssSourceCapabilityRule cap);
    boolean isActive();
    boolean isLoading();
    boolean isComplete();
    boolean isFiltered();
    void updateRows(Collection<Integer> c, Set<Article> set);
    void setQueryOptions(RssFetchListener qo);
    void applyQueryOptions(RssFetchListener qo);
    void setArticles(Collection<Article> set);
    void setResearchListener(ResearchListener researchListener);
    void destroy();
    void setItemFilter(ItemFilter itemFilter);
    void setPolicy(BooleanPolicy pol);
    void reload();
    void attachPane(PendingNewsQueries pane);
    void addChainPanelListener(Disposable listener);
    AggregatorSource getSource();
    String getName();
    boolean isOpen();
    ArString getFilterTags();
    boolean isOverpainted();
    void setOverpainted(boolean overpainted);
    NewsSubscriber getComboBox();
    int countByFlags(RssContract tag, NewsCountFilter flags);
    int countForObserver(RssContract rss, NewsItemMatcher observer);
    /**
     * RssManager.updateAggregator calls this before it registers the article's cached contracts
     * with the source registry and refreshes the aggregator.
     */
    void addArticle(Article attachedArticle);
    int getItemCount();
    boolean containsArticle(Article element);
    boolean containsEntry(ContractEntry element);
    RssAggregator<NewsItem> getBaseAggregator();
    boolean isLinked();
    int getReadCount();
    int getUnreadCount();
    int getTotalCount();
    Date getLastUpdate();
    RssClientListener getClientInfo();
    boolean isClosed();

}
