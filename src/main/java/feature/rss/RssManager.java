/*
 * Coordinates the news feature by owning a contract cache, a source registry, a store, filter
 * state, a feed fetcher, a Reuters service, a one-thread worker pool and feed listeners, and
 * routing calls among them. Requests come from the source registry, are filled with articles and
 * the contracts the cache returns for each article's entry, and may then be handed to the fetcher
 * to refresh. Article loading goes to the worker pool, to a fetch of each combo leg's contract, or
 * to the article itself. shutdown marks the manager destroyed and tears the parts down one after
 * another.
 */
package feature.rss;

import feature.rss.newswire.RssContentFilter;
import feature.rss.newswire.SourceCapability;
import feature.rss.research.ResearchResult;
import feature.rss.reuters.ReutersService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Article;
import jclient.ContractEntry;
import jclient.ContractLookup;
import jclient.SettingsHolder;

import jcomb.ComboLegs;

import belvalio.Settings;

import jutils.ArString;
import jutils.Dispatcher;
import jutils.thread.WorkerPool;

import trader.common.data.AsyncListener;

public class RssManager {

    /**
     * Set by shutdown and read by isDestroyed; atomic, so a read on another thread sees the change
     * without locking.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * createContractCache and createStore are overridable yet run during field initialization, so
     * a subclass override runs before that subclass's own fields are set, and it gets this partly
     * built manager.
     */
    private final RssContractCache contractCache = createContractCache();
    private final RssSourceRegistry sourceRegistry = new RssSourceRegistry(this);
    private final RssStore store = createStore();
    private final RssFilterState filterState = new RssFilterState();
    /**
     * Assigned in the constructor through the overridable createFetcher, after every field
     * initializer above has run.
     */
    private final FeedFetcher fetcher;
    private final ReutersService reutersService;
    /**
     * Worker pool created with the argument 1; loadArticle submits an ArticleLoadTask here for
     * each article whose details are incomplete.
     */
    private final WorkerPool executor = WorkerPool.create("JTS-RSS-contracts", 1);
    private final FeedManager feeds = new FeedManager();

    public ReutersService getReuters() {
        return this.reutersService;
    }

    /** The listeners of the feed events. */
    public FeedManager getFeeds() {
        return this.feeds;
    }

    public RssSourceRegistry getSourceRegistry() {
        return this.sourceRegistry;
    }

    public RssContractCache getContractCache() {
        return this.contractCache;
    }

    public boolean isDestroyed() {
        return this.destroyed.get();
    }

    RssFilterState getFilterState() {
        return this.filterState;
    }

    RssStore getStore() {
        return this.store;
    }

    FeedFetcher getFetcher() {
        return this.fetcher;
    }

    /**
     * Looks up the shared settings holder on every call instead of keeping a reference.
     */
    private SettingsHolder getClientEnv() {
        return SettingsHolder.instance();
    }

    /**
     * Runs after all field initializers, so ReutersService and a createFetcher override can
     * already reach the cache, registry and store; reutersService is assigned before fetcher.
     */
    public RssManager() {
        this.reutersService = new ReutersService(this);
        this.fetcher = createFetcher();
    }

    /**
     * Reads the set from the client settings' RSS service, not from this manager's contract cache.
     */
    public Set<RssContract> getSubscribedContracts() {
        return getClientEnv().getNewsServices().getRssService().getSubscribedContracts();
    }

    protected FeedFetcher createFetcher() {
        return new FeedFetcher(this);
    }

    protected RssContractCache createContractCache() {
        return new RssContractCache(this);
    }

    /**
     * The store gets a callback that wraps this manager, not the manager itself.
     */
    protected RssStore createStore() {
        return new RssStore(new RssStoreCallback(this));
    }

    public void applySettings(Settings settings) {
        this.fetcher.applySettings(settings.getRssSettings(), true);
    }

    /**
     * Passes no query options; position becomes the destination and may be null. The askReuters
     * string and destination flag decide in buildRequest whether to refresh.
     */
    public NewsRequest createRequest(Collection<Article> articles, NewsDestination position, AggregatorSource src, Collection<SourceCapability> requiredCapabilities, ArString filterTags, String askReuters, boolean destination) {
        return this.buildRequest(articles, null, position, src, requiredCapabilities, filterTags, askReuters, destination);
    }

    /**
     * Uses NEWS_ONLY capabilities with no destination or filter tags; the boolean askReuters lands
     * in buildRequest's destination parameter, which, with the null query string, decides the
     * refresh.
     */
    public NewsRequest createNewsRequest(Collection<Article> articles, AggregatorSource src, boolean askReuters) {
        return this.buildRequest(articles, null, null, src, SourceCapability.NEWS_ONLY, null, null, askReuters);
    }

    public NewsRequest createCapabilityRequest(Collection<Article> articles, AggregatorSource src, Collection<SourceCapability> requiredCapabilities, boolean askReuters) {
        return this.buildRequest(articles, null, null, src, requiredCapabilities, null, null, askReuters);
    }

    /**
     * Takes a new request from the source registry and applies qo; with flag zero it also sets the
     * destination when non-null, the filter tags and the capabilities. It adds each article and
     * registers the contracts cached for that article's entry, then sets the whole collection as
     * the request's articles. It refreshes the request through the fetcher only when askReuters is
     * empty and destination is true. articles must be non-null because its iterator is taken; an
     * empty collection gives a request with no articles.
     */
    public NewsRequest buildRequest(Collection<Article> articles, RssFetchListener qo, NewsDestination dest, AggregatorSource source, Collection<SourceCapability> requiredCapabilities, ArString filterTags, String askReuters, boolean destination) {
        int flag = RssGlobals.controlFlag;
        NewsRequest request = sourceRegistry.createRequest(source);
        request.applyQueryOptions(qo);
        if (flag == 0) {
            if (dest != null) {
                request.setDestination(dest);
            }
            request.setFilterTags(filterTags);
            request.setCapabilities(requiredCapabilities);
        }
        Iterator<Article> iterator = articles.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Article article = iterator.next();
                request.addArticle(article);
                RssContract[] contracts = this.contractCache.getContracts(article.getEntry());
                this.sourceRegistry.addContracts(request, contracts);
                if (flag != 0) break;
                continue;
            }
            // With a nonzero flag the loop stops after the first article and returns here, so the
            // article collection is not set and no refresh happens.
            if (flag != 0) return request;
            request.setArticles(articles);
            break;
        }
        // refresh takes an RssAggregator, so the request is cast; this works only if the registry
        // returns requests that implement it.
        if (Dispatcher.isEmpty(askReuters) && destination) {
            this.refresh((RssAggregator) request);
        }
        return request;
    }

    /**
     * requestArticle refreshes at once, prepareArticleRequest builds the same request without
     * refreshing, and requestArticleWithOptions adds query options but no destination.
     */
    public NewsRequest requestArticle(Article article, NewsDestination dest, AggregatorSource source) {
        return this.buildArticleRequest(article, null, dest, source, true);
    }

    public NewsRequest prepareArticleRequest(Article article, NewsDestination dest, AggregatorSource source) {
        return this.buildArticleRequest(article, null, dest, source, false);
    }

    public NewsRequest requestArticleWithOptions(Article article, AggregatorSource source, RssFetchListener qo) {
        return this.buildArticleRequest(article, qo, null, source, true);
    }

    /**
     * With flag zero it applies qo, sets dest when non-null, adds the article and its cached
     * contracts unless Article.isNull reports it null, and refreshes exactly when askReuters is
     * true. A null article still gives a request, only an empty one.
     */
    private NewsRequest buildArticleRequest(Article article, RssFetchListener qo, NewsDestination dest, AggregatorSource source, boolean askReuters) {
        int flag = RssGlobals.controlFlag;
        NewsRequest request = this.sourceRegistry.createRequest(source);
        if (flag == 0) {
            request.applyQueryOptions(qo);
            if (dest != null) {
                request.setDestination(dest);
            }
        } else {
            request.setDestination(dest);
        }
        // refresh first holds whether the article is null; with flag zero it is then overwritten
        // by askReuters.
        boolean refresh = Article.isNull(article);
        if (flag == 0) {
            if (!refresh) {
                request.addArticle(article);
                RssContract[] contracts = this.contractCache.getContracts(article.getEntry());
                this.sourceRegistry.addContracts(request, contracts);
            }
            refresh = askReuters;
        }
        if (refresh) {
            this.refresh((RssAggregator) request);
        }
        return request;
    }

    public ResearchResult runSearch(RssAggregator<NewsItem> aggregator, String filterText) {
        return this.sourceRegistry.search(aggregator, filterText);
    }

    public RssAggregator<NewsItem> applyContentFilter(RssAggregator<NewsItem> aggregator, RssContentFilter contentFilter) {
        return this.sourceRegistry.filter(aggregator, contentFilter);
    }

    /**
     * Warns about and rejects the shared NULL_AGGREGATOR; otherwise adds the article, registers
     * the contracts the cache returns for its entry, and refreshes through the fetcher. support
     * must be non-null because its entry is read.
     */
    public void updateAggregator(RssAggregator<NewsItem> aggregator, Article support) {
        int flag = RssGlobals.controlFlag;
        if (flag == 0) {
            if (aggregator == RssGlobals.NULL_AGGREGATOR) {
                Dispatcher.warn("trying to update null aggregator");
                return;
            }
        }
        aggregator.addArticle(support);
        this.sourceRegistry.addContracts(aggregator, this.contractCache.getContracts(support.getEntry()));
        this.refresh(aggregator);
        if (flag == 0) return;
        Dispatcher.warn("trying to update null aggregator");
    }

    /**
     * Each article goes through loadArticle, which may work asynchronously, so this can return
     * before loading ends; with a nonzero flag it stops after the first article.
     */
    public void loadArticles(RssAggregator<NewsItem> aggregator, Collection<Article> articles, AsyncListener asyncFragmentListener) {
        int flag = RssGlobals.controlFlag;
        for (Article article : articles) {
            this.loadArticle(aggregator, article, asyncFragmentListener);
            if (flag != 0) break;
        }
    }

    /**
     * Takes one of three paths: an article with incomplete details is queued on the worker pool; a
     * combo article instead fetches each leg's contract entry and reports through
     * EntryLoadHandler; any other article loads itself and reports through ArticleLoadHandler.
     * Every path hands asyncFragmentListener on, so the caller learns of completion through it and
     * not through a return value.
     */
    public void loadArticle(RssAggregator<NewsItem> aggregator, Article article, AsyncListener asyncFragmentListener) {
        int flag = RssGlobals.controlFlag;
        boolean loadAsync = article.getDetails().isIncomplete();
        if (flag == 0) {
            if (loadAsync) {
                this.executor.submit(new ArticleLoadTask(this, aggregator, article, asyncFragmentListener));
                return;
            }
            // loadAsync is reused here: from now on it means the article is a combo, no longer
            // that its details are incomplete.
            loadAsync = article.isCombo();
        }
        if (loadAsync) {
            ComboLegs combinedContracts = article.getComboLegs();
            ContractLookup lookup = this.getClientEnv().getContractLookup();
            int n = 0;
            // Legs whose conid the lookup cannot resolve are skipped; a three-leg combo with one
            // unknown conid starts two fetches.
            while (n < combinedContracts.size()) {
                ContractEntry contract = lookup.findEntry(combinedContracts.getLeg(n).getConid());
                if (flag != 0) return;
                if (contract != null) {
                    contract.fetch(new EntryLoadHandler(this, aggregator, asyncFragmentListener));
                }
                ++n;
            }
            // With flag zero a combo article returns here, so article.load is not called for it as
            // well.
            if (flag == 0) return;
        }
        article.load(new ArticleLoadHandler(this, aggregator, asyncFragmentListener, article));
    }

    /**
     * Progress listeners are kept by the filter state, not by this manager.
     */
    public void addProgressListener(ProgressListener listener) {
        this.filterState.addListener(listener);
    }

    public void removeProgressListener(ProgressListener listener) {
        this.filterState.removeListener(listener);
    }

    public String getFilterStatus() {
        return this.filterState.getStatus();
    }

    public boolean isFetcherRunning() {
        return this.fetcher.isRunning();
    }

    public RssContract[] getContracts(NewsRequest request) {
        return this.contractCache.getRequestContracts(request);
    }

    public void refreshFetcher() {
        this.fetcher.refresh();
    }

    /**
     * setNull and min go straight to the fetcher; this overload passes a null min.
     */
    public void refreshAggregator(RssAggregator<NewsItem> aggregator, boolean setNull) {
        this.fetcher.fetch(aggregator, setNull, null);
    }

    public void refreshAggregatorFrom(RssAggregator<NewsItem> aggregator, boolean setNull, Date min) {
        this.fetcher.fetch(aggregator, setNull, min);
    }

    /**
     * The plain refresh used by the request builders and updateAggregator: setNull false and no
     * minimum date.
     */
    public void refresh(RssAggregator<NewsItem> aggregator) {
        this.refreshAggregator(aggregator, false);
    }

    public void submitQuery(NewsQuery query) {
        this.fetcher.submit(query);
    }

    public void resetFetcher() {
        this.fetcher.reset();
    }

    /**
     * Appends the dumps of the registry, cache, filter state and Reuters service, in that order,
     * into one buffer.
     */
    public String getDebugState() {
        StringBuffer buff = new StringBuffer();
        this.sourceRegistry.dump(buff);
        this.contractCache.dump(buff);
        this.filterState.dump(buff);
        this.reutersService.dump(buff);
        return buff.toString();
    }

    public String getContractDebugState() {
        StringBuffer buff = new StringBuffer();
        this.contractCache.dumpContracts(buff);
        return buff.toString();
    }

    /**
     * Calls setFeed on the article's entry with that entry's current feed and false when the feed
     * id equals srcId, then resolves the article's visible contracts and lets the registry pick
     * those for srcId. Only when changed is true does it subscribe each resulting contract with
     * the Reuters service.
     */
    public void updateSourceFilter(Article article, String srcId, boolean changed) {
        int flag = RssGlobals.controlFlag;
        ContractEntry entry = article.getEntry();
        if (flag == 0) {
            // entry.getFeed() must not return null, because getId is called on it.
            if (Dispatcher.areEqual(entry.getFeed().getId(), srcId)) {
                entry = article.getEntry();
                entry.setFeed(article.getEntry().getFeed(), false);
            }
        } else {
            entry.setFeed(article.getEntry().getFeed(), false);
        }
        List visibles = this.contractCache.getResolver().resolve(article, null);
        RssContract[] contracts = this.sourceRegistry.resolveContracts(visibles, srcId, changed);
        if (!changed) return;
        RssContract[] array = contracts;
        int n = contracts.length;
        int n2 = 0;
        while (n2 < n) {
            RssContract contract = array[n2];
            this.reutersService.subscribe(contract);
            ++n2;
            if (flag != 0) break;
        }
    }

    /**
     * Null combos are ignored. With flag zero the cache update is skipped when the combo's enabled
     * state already equals selected and the contract status did not change: an enabled combo with
     * selected true and contractStatusChanged false returns early, while contractStatusChanged
     * true forces the update.
     */
    public void setComboEnabled(NewsSubscriber combo, boolean selected, boolean contractStatusChanged) {
        if (combo == null) return;
        if (RssGlobals.controlFlag == 0) {
            if (!contractStatusChanged && combo.isEnabled() == selected) return;
        } else if (contractStatusChanged == selected) {
            return;
        }
        this.contractCache.setEnabled(combo, selected);
    }

    /**
     * Logs when verbose, ignores a null combo under flag zero and leaves an active combo alone;
     * otherwise removes the combo from the contract cache and then asks the fetcher to prune its
     * feeds.
     */
    public void destroyAggregator(NewsSubscriber combo) {
        if (RssGlobals.controlFlag != 0) {
            if (this.getClientEnv().getLogSettings().isVerbose()) {
                Dispatcher.log("Destroy " + combo);
            }
        } else {
            if (this.getClientEnv().getLogSettings().isVerbose()) {
                Dispatcher.log("Destroy " + combo);
            }
            if (combo == null) {
                return;
            }
        }
        if (combo.isActive()) return;
        this.contractCache.remove(combo);
        this.fetcher.pruneFeeds();
    }

    /**
     * Sets destroyed first, so isDestroyed reports true while the parts are torn down; the
     * contract cache is destroyed last, after the registry, Reuters service and fetcher have shut
     * down.
     */
    public void shutdown() {
        this.destroyed.set(true);
        this.filterState.destroy();
        this.sourceRegistry.shutdown();
        this.reutersService.shutdown();
        this.fetcher.shutdown();
        if (RssGlobals.controlFlag == 0) {
            // The null check covers a createStore override that returns null.
            if (this.store != null) {
                this.store.close();
            }
        }
        this.contractCache.destroy();
    }

    public NewsSubscriber getCurrentSnapshot() {
        return this.contractCache.getCurrent();
    }

    /**
     * Undefined articles are ignored; bl first holds that test and is then reused as the verbose
     * flag for the debug line. A null combo is ignored only after that logging.
     */
    public void subscribeAggregator(NewsSubscriber combo, Article article) {
        boolean bl = Article.isUndefined(article);
        if (RssGlobals.controlFlag == 0) {
            if (bl) {
                return;
            }
            bl = this.getClientEnv().getLogSettings().isVerbose();
        }
        if (bl) {
            Dispatcher.debug("Subscribe " + combo + " for " + article.getDisplayName());
        }
        if (combo == null) return;
        this.contractCache.subscribe(combo, article);
    }

    /**
     * Makes the same checks as subscribeAggregator, then also asks the fetcher to prune its feeds
     * after the cache drops the subscription.
     */
    public void unsubscribeAggregator(NewsSubscriber combo, Article article) {
        boolean bl = Article.isUndefined(article);
        if (RssGlobals.controlFlag == 0) {
            if (bl) {
                return;
            }
            bl = this.getClientEnv().getLogSettings().isVerbose();
        }
        if (bl) {
            Dispatcher.debug("Unsubscribe " + combo + " for " + article.getDisplayName());
        }
        if (combo == null) return;
        this.contractCache.unsubscribe(combo, article);
        this.fetcher.pruneFeeds();
    }

    public void searchReuters(RssAggregator<NewsItem> aggregator, String query, boolean forceRefresh) {
        this.reutersService.search(aggregator, query, forceRefresh);
    }

    /**
     * Makes two passes over every cached contract: first each cache entry of each contract is
     * refreshed, then the live contracts are collected, resolved by the registry with no source id
     * and changed true, and each result is subscribed with the Reuters service. With contracts A
     * (live) and B (not live), the entries of both are refreshed, but only what the registry
     * resolves from A is subscribed.
     */
    public void refreshSubscriptions() {
        int flag = RssGlobals.controlFlag;
        RssContract[] rssContracts = this.contractCache.getAllContracts();
        RssContract[] array = rssContracts;
        int n = rssContracts.length;
        int n2 = 0;
        block5: while (n2 < n) {
            RssContract rss = array[n2];
            Iterator iterator = this.contractCache.getEntries(rss).iterator();
            while (iterator.hasNext()) {
                ((ContractEntry) iterator.next()).refresh();
                if (flag != 0) break block5;
            }
            ++n2;
            if (flag != 0) break;
        }
        ArrayList<RssContract> liveFeeds = new ArrayList<RssContract>();
        RssContract[] rssContractArray = rssContracts;
        int n3 = rssContracts.length;
        int n4 = 0;
        while (true) {
            if (n4 < n3) {
                RssContract rss = rssContracts[n4];
                if (flag != 0) break;
                if (rss.isLive()) {
                    liveFeeds.add(rss);
                }
                ++n4;
                continue;
            }
            // If the collection loop is left early under a nonzero flag, rssContractArray still
            // holds every cached contract, and those are what get subscribed below.
            rssContractArray = this.sourceRegistry.resolveContracts(liveFeeds, null, true);
            break;
        }
        int n5 = rssContractArray.length;
        int n6 = 0;
        while (n6 < n5) {
            RssContract live = rssContractArray[n6];
            this.reutersService.subscribe(live);
            ++n6;
            if (flag != 0) break;
        }
    }

    /**
     * Clears only the contract cache and the source registry; the store, fetcher and Reuters
     * service are left as they are.
     */
    public void clearCaches() {
        this.contractCache.clear();
        this.sourceRegistry.clear();
    }

    /**
     * Static package-level access to the private fields, returning the same objects as the public
     * getters.
     */
    static RssSourceRegistry sourceRegistryOf(RssManager manager) {
        return manager.sourceRegistry;
    }

    static RssContractCache contractCacheOf(RssManager manager) {
        return manager.contractCache;
    }
}
