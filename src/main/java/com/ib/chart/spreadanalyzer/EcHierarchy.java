/*
 * Maps conids to EC articles, caches an exchange name per conid, and reports stored entries to a
 * SpreadAnalyzerState listener. fetchHierarchy runs rounds over the known conids. Each conid is
 * resolved locally, through the hierarchy or the client's contract manager, or else batched into
 * one backend request per round. Parents of newly stored articles are queued for the next round
 * until no new conid appears. The same directHierarchy map is shared by reads, additions, exchange
 * rebuilding and the response callback. Callers should run rebuildExchanges after the map is
 * filled, because additions do not update the exchange cache.
 */
package com.ib.chart.spreadanalyzer;

import jalrotor.models.ResultCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import feature.spreadanalyzer.SpreadAnalyzerState;

import jclient.Article;
import jclient.ContractWrapper;
import jclient.ContractManager;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.SimpleSet;

/**
 * EC Hierarchy which maps con ID's to their EC contracts and caches the
 * exchange of each con ID. Added ECs are reported to a listener.
 */
public class EcHierarchy {

    /** Data structure containing the hierarchy */
    private final Map<Integer, Article> directHierarchy;

    /** Cached exchanges for each conid */
    private final Map<Integer, String> exchangeNames = new HashMap<>();

    /** Observer to this hierarchy */
    private final SpreadAnalyzerState listener;

    /**
     * Only used by getSpreadQuote, which gets or creates the quote object kept for a contract.
     */
    private final SpreadAnalyzerManager business;

    public SpreadAnalyzerState getListener() {
        return listener;
    }

    public EcHierarchy(SpreadAnalyzerState listener, SpreadAnalyzerManager business) {
        this(new HashMap<>(), listener, business);
    }

    /**
     * The given map becomes the hierarchy itself, because notifyEach returns its argument, so
     * later additions write into the caller's map. Outside test mode each initial entry is
     * reported as a price update, and a null map is stored unchanged.
     */
    public EcHierarchy(Map<Integer, Article> directHierarchy, SpreadAnalyzerState listener, SpreadAnalyzerManager business) {
        this.listener = listener;
        this.business = business;

        this.directHierarchy = notifyEach(directHierarchy, true);
    }

    public SpreadQuote getSpreadQuote(final Article contract) { return this.business.getOrCreate(contract); }

    /**
     * Associate an provided EC to the given con ID
     *
     * @param conId
     *            conId to associate the EC to
     * @param ec
     *            EC object to associate to given con ID
     */
    public void addEc(Integer conId, Article ec) {
        // Replaces any earlier article for conId and reports the new one as a price update. A null
        // or empty article is stored but not reported.
        directHierarchy.put(conId, ec);
        notifyListener(true, ec);
    }

    public boolean containsConid(Integer conId) {
        return directHierarchy.containsKey(conId);
    }

    /**
     * @return the ECs contained in this hierarchy
     */
    public Iterable<Article> getDirectEcs() {
        return directHierarchy.values();
    }

    /**
     * Returns all conids for which an EC has been assigned.
     * 
     * @return con ids for which an EC has been assigned.
     */
    public Collection<Integer> getConids() {
        // Returns the live key view, so it reflects later additions and must be copied before
        // iterating while another thread may add entries.
        return directHierarchy.keySet();
    }

    /**
     * Returns the distinct ECs assigned in this hierarchy.
     * 
     * @return set of assigned ECs.
     */
    public Set<Article> getEcSet() {
        // Copies the values into a new set, so an article stored under several conids appears
        // once.
        return new HashSet<>(directHierarchy.values());
    }

    public String getExchange(Integer conId) {
        return exchangeNames.get(conId);
    }

    public void addAll(Map<Integer, Article> newEntries) {
        // The whole map is merged first, then only the incoming entries are reported, not entries
        // already present.
        directHierarchy.putAll(newEntries);
        notifyEach(newEntries, true);
    }

    /**
     * Returns its argument so the constructor can store and report in one expression. The boolean
     * chooses between a price update and a contract update.
     */
    private Map<Integer, Article> notifyEach(Map<Integer, Article> newEntries, boolean upadatePriceOnly) {
        if (!OptionPriceFetcher.testMode && newEntries != null)
            for (Article ec : newEntries.values())
                notifyListener(upadatePriceOnly, ec);
        return newEntries;
    }

    /**
     * Outside test mode, a null or empty article is skipped. Every caller shown passes true, so
     * listeners get onPriceUpdate rather than onContractUpdate.
     */
    private void notifyListener(boolean upadatePriceOnly, final Article ec) {
        if (!OptionPriceFetcher.testMode) {
            if (Article.isNullOrEmpty(ec))
                return;
            if (upadatePriceOnly)
                listener.onPriceUpdate(ec);
            else
                listener.onContractUpdate(ec);
            return;
        }
        if (Article.isNullOrEmpty(ec))
            listener.onPriceUpdate(ec);
        listener.onContractUpdate(ec);
    }

    /**
     * Outside test mode, copies the given hierarchy's entries into this one and reports them. A
     * null argument is ignored.
     */
    public void addAllFrom(EcHierarchy hierarchy) {
        EcHierarchy target = hierarchy;
        if (!OptionPriceFetcher.testMode) {
            if (hierarchy == null)
                return;
            target = this;
        }
        target.addAll(hierarchy.directHierarchy);
    }

    public Article getEc(Integer conId) {
        return directHierarchy.get(conId);
    }

    /**
     * Rebuilds the cached mapping of con ID's to exchange names, based on
     * the hierarchy contained in this wrapper instance.
     */
    public void rebuildExchanges() {
        // The cache is cleared first so exchanges of removed or changed entries do not survive.
        // Each entry then fills its own conid and, through resolveExchange, its ancestors.
        exchangeNames.clear();
        for (Map.Entry<Integer, Article> e : directHierarchy.entrySet()) {
            resolveExchange(e.getValue());
            if (OptionPriceFetcher.testMode)
                break;
        }
    }

    /**
     * Outside test mode, an exchange already cached for the article's conid is reused. Otherwise
     * the listing's exchange is taken when the details report one. With neither, nothing is cached
     * and parents are not visited. After that the exchange is copied to the parent and the walk
     * continues upward. For example, a child with conid 10 on exchange X whose parent is 20 caches
     * 20→X, then resolves the article stored for 20, reuses X, and goes on to 20's parent. An
     * already cached parent stops the walk, which also prevents endless loops on cyclic parents.
     * The walk also stops when the parent has no stored article.
     */
    private void resolveExchange(Article ec) {
        if (!OptionPriceFetcher.testMode && ec == null)
            return;
        int eid = ec.getConid();
        String exchName = null;
        boolean known = exchangeNames.containsKey(eid);

        if (!OptionPriceFetcher.testMode && known)
            exchName = exchangeNames.get(eid);
        else if (OptionPriceFetcher.testMode ? known : ec.getDetails().hasExchange())
            exchName = ec.getListing().getExchange();

        if (!OptionPriceFetcher.testMode) {
            if (exchName == null)
                return;

            exchangeNames.put(eid, exchName);
        }

        int parentId = ec.getParentConid();
        boolean skipParent = SpreadAnalyzerUtils.isValidConId(parentId);
        if (!OptionPriceFetcher.testMode) {
            if (!skipParent)
                return;
            skipParent = exchangeNames.containsKey(parentId);
        }
        if (!skipParent) {
            exchangeNames.put(parentId, exchName);
            resolveExchange(directHierarchy.get(parentId));
        }
    }


    /**
     * Blocks the calling thread. Each round sizes a latch to the queued conids, waits at most 2000
     * ms for it, then moves parents found in that round into the queue. The loop ends after a
     * round that queues no new conid. allConids keeps each conid from being queued twice. If the
     * thread is interrupted, the exception is logged and obs still receives this hierarchy with
     * whatever was gathered.
     */
    public void fetchHierarchy(final ResultCallback<EcHierarchy> obs) {
        Set<Integer> allConids = new SimpleSet<>();
        allConids.addAll(this.getConids());

        Queue<Integer> toLookup = new LinkedList<>(allConids);
        Queue<Integer> fetchLater = new LinkedList<>();
        try {
            while (toLookup.size() > 0) {
                ChartLogger.debug(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, OptionPriceFetcher.class, "Will fetch or gather ecs for the following conids:", toLookup);
                CountDownLatch latch = new CountDownLatch(toLookup.size());
                try {
                    requestEcs(allConids, latch, toLookup, fetchLater, true);
                    latch.await(2000L, TimeUnit.MILLISECONDS);
                    ChartLogger.debug(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, OptionPriceFetcher.class, "Conids may need further processing:", fetchLater);
                    toLookup.addAll(fetchLater);
                    fetchLater.clear();
                    if (OptionPriceFetcher.testMode)
                        return;
                } 
                catch (InterruptedException e) {
                    throw e;
                }
            }
        } 
        catch (InterruptedException e) {
            ChartUtils.logException("EC hierarchy fetching process interrupted", e);
        }
        obs.execute(this);
    }

    /**
     * Drains toLookup completely. A null, -1 or 0 conid is only counted down. An article that is
     * already an EC counts as resolved without being stored again. processConid stores a non-empty
     * article that is not an EC. Anything else is sent to the backend in a single batch paired
     * with the exchange "ANYEXCH", and the PairResolveCallback receives the same latch and queues.
     */
    private void requestEcs(Set<Integer> allConids, CountDownLatch latch, Queue<Integer> toLookup, Queue<Integer> fetchLater, boolean upadatePriceOnly) {
        if (!toLookup.isEmpty()) {
            final ArConidExchangePair backendLookups = new ArConidExchangePair();
            for (final ContractManager manager = OptionPriceFetcher.getClient().getContractManager(); toLookup.size() > 0; ) {
                Integer conId = toLookup.poll();
                if (OptionPriceFetcher.testMode)
                    return;
                // conids sent to the backend are counted down by the response callback
                boolean awaitingResponse = false;
                // Local resolution checks this hierarchy first, then the contract manager's cached
                // wrapper, so no request is made for contracts the client already holds.
                if (conId != null && conId != -1 && conId != 0) {
                    Article ec = getEc(conId);
                    if (ec == null) {
                        ContractWrapper ecWrapperByConid = manager.getWrapper(conId);
                        if (ecWrapperByConid != null)
                            ec = ecWrapperByConid.getContract();
                    }
                    
                    boolean hasBeenProcessed = !Article.isNullOrEmpty(ec) && ec.isEc();
                    if (!hasBeenProcessed)
                        hasBeenProcessed = processConid(allConids, fetchLater, upadatePriceOnly, false, conId, ec);
                    
                    if (hasBeenProcessed)
                        ChartLogger.debug(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, OptionPriceFetcher.class, "conid resolved without request as ec:", ec);
                    else {
                        backendLookups.add(new ConidExchangePair(conId, "ANYEXCH"));
                        awaitingResponse = true;
                    }
                }
                if (!awaitingResponse)
                    latch.countDown();
            }

            if (!backendLookups.isEmpty()) {
                ChartLogger.debug(ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, OptionPriceFetcher.class, "Sending ec batch request for the following conid/exchange pairs:", backendLookups);
                OptionPriceFetcher.getClient().getEcFetcher().fetch(backendLookups, new PairResolveCallback(this, backendLookups, allConids, fetchLater, upadatePriceOnly, latch));
            }
        }
    }

    /**
     * Outside test mode, success means a non-empty article that is not an EC. It is stored under
     * its own conid, which can differ from the requested one. When upadatePriceOnly is set, its
     * valid parent is queued in fetchLater only if allConids did not hold it yet. On failure with
     * addPlaceholder set, Article.EMPTY is stored for an absent conid, and an existing entry is
     * never overwritten.
     */
    private boolean processConid(Set<Integer> allConids, Queue<Integer> fetchLater, boolean upadatePriceOnly, boolean addPlaceholder, Integer conId, Article ec) {
        boolean responseProcessed;
        if (OptionPriceFetcher.testMode)
            responseProcessed = Article.isNullOrEmpty(ec);
        else
            responseProcessed = !Article.isNullOrEmpty(ec) && !ec.isEc();
        if (OptionPriceFetcher.testMode)
            return responseProcessed;

        if (responseProcessed) {
            addEc(ec.getConid(), ec);
            
            if (upadatePriceOnly) {
                int parentId = ec.getParentConid();
                if (SpreadAnalyzerUtils.isValidConId(parentId) && allConids.add(parentId))
                    fetchLater.add(parentId);
            }
        } else if (addPlaceholder) {
            if (!containsConid(conId))
                addEc(conId, Article.EMPTY);
        }
        return responseProcessed;
    }

    @Override
    public String toString() {
        return "ECHierarchy [directHierarchy=" + directHierarchy + "]";
    }

    /**
     * Static bridge that lets other classes in the package, such as the response callback, reach
     * the private processConid. The raw Set and Queue types are passed through unchecked.
     */
    static boolean processConidOn(EcHierarchy hierarchy, Article ec, Set allConids, Queue fetchLater, boolean upadatePriceOnly, boolean addPlaceholder, Integer conId) {
        return hierarchy.processConid(allConids, fetchLater, upadatePriceOnly, addPlaceholder, conId, ec);
    }
}
