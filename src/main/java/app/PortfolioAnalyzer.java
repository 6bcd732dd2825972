/*
 * Keeps a model calculator in step with a position set. Portfolio change events become
 * PortfolioEventTask jobs on the jalvaTra executor. While a RESET is processed, later events wait
 * in pendingEvents until start reloads the portfolio and releases them. addContracts feeds
 * positions to the calculator and dispatches their contract ids as BatchContractQuery tasks,
 * tracked in activeBatches until batchDone or shutdown. Loaded contracts enter the hierarchy and
 * pass through refreshContract, which updates matching positions and subscribes or unsubscribes
 * the contract callback according to whether the portfolio still holds the contract.
 */
package app;

import com.ib.jolt.ref.contract.ContractID;

import ia.jalvatra.BatchListener;
import ia.jalvatra.ContractCallback;
import ia.jalvatra.ModelCalculator;
import ia.jalvatra.JalvaTra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Article;
import jclient.ClassLogger;

import jfix.SecType;

import jutils.ChartUtils;

import portfolio.PortfolioChangeEvent;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.VirtualPortfolioIf;

/** Collects and analyzes contracts, listens to the underlying position list */
public class PortfolioAnalyzer implements ChangeListener,  PortfolioAnalysisIf  {
    
    /**
     * Most distinct contract ids per batch. For example, 450 distinct ids in addContracts give
     * batches of 200, 200 and 50.
     */
    private static final int BATCH_SIZE = 200;
    private PositionSet portfolio;
    private AppContext client;
    private ContractHierarchy hierarchy;
    private final JalvaTra jalvaTra;
    private final ManagerSupplier registry;
    private ModelCalculator analysis;
    /**
     * Starts true. setModelCalculationActivated acts only on a change and updates this flag after
     * switching the subscriptions.
     */
    private boolean calcActivated = true;
    /**
     * Set as the last step of shutdown. It makes a repeated shutdown return at once and makes
     * queueBatch do nothing afterwards.
     */
    private boolean shutdown = false;
    /**
     * Assigned as the constructor's last step, after the add events for existing positions have
     * already been submitted.
     */
    private ContractCallback contractCallback;
    /**
     * Created lazily in start and reused by later starts; shutdown removes it from jalvaTra and
     * nulls it.
     */
    private BatchListener batchListener;
    
    /**
     * Volatile, but written only while holding the pendingEvents lock. While it is true, every
     * event except RESET is held in pendingEvents instead of being submitted. start closes it once
     * the RESET has run and submits the held events.
     */
    private volatile boolean eventCacheOpen = false;
    private final LinkedList<PortfolioChangeEvent> pendingEvents = new LinkedList<>();
    /**
     * A single counter for all contracts. Once refreshContract has made five direct contract-store
     * lookups, a contract missing from the hierarchy is no longer looked up there.
     */
    private int retryCount = 0;
    /**
     * Set in the constructor to the number of positions replayed as add events.
     */
    private int pendingCount = 0;
    private Set<ContractID> contractIds = new HashSet<>();
    /**
     * Batches queued but not yet reported through batchDone. queueBatch, batchDone and shutdown
     * all touch it under this object's monitor.
     */
    private final Set<ContractQueryTask> activeBatches = new HashSet<>();
    /**
     * Security types for which isExcludedType returns true.
     */
    private static final Set<SecType> EXCLUDED_TYPES = ChartUtils.setOf(SecType.MUTUAL_FUND, 
            SecType.CASH, SecType.BOND, SecType.FUND, SecType.FOP, SecType.FUTURE, 
            SecType.WARRANT, SecType.VIXFUT, SecType.FUTOPT, SecType.CFD_INDEX, SecType.CRYPTO);
    /**
     * Created lazily by addContracts or queueBatch, and set to null at shutdown.
     */
    private ClassLogger logger;


    public ModelCalculator getModelCalculator() {
        return analysis;
    }

    public AppContext getClient() {
        return client;
    }

    public boolean isCalcActivated() {
        return calcActivated;
    }

    public void setModelCalculator(ModelCalculator modelCalculator) {
        analysis = modelCalculator;
    }
    

    /**
     * Registers as a listener before taking a snapshot of the positions. It then replays each
     * existing position as an ADD event through stateChanged, so the analysis starts from the
     * current holdings.
     */
    public PortfolioAnalyzer(PositionSet portfolio, JalvaTra jalvaTra, 
            ManagerSupplier registry) {
        this.portfolio = portfolio;
        this.registry = registry;
        this.client = AppContext.getInstance();
        this.jalvaTra = jalvaTra;
        hierarchy = new ContractHierarchy(jalvaTra.getHierarchySource(), jalvaTra.getHierarchyOptions());
        analysis = jalvaTra.createModelCalculator(this);
        portfolio.addPortfolioListener(this);

        // fire an add event for each existing position
        AccountPosition[] positions = portfolio.getPositions()
                .toArray(new AccountPosition[portfolio.getPositionCount()]);
        pendingCount = positions.length;
        for (AccountPosition position : positions) {
            stateChanged(new PortfolioChangeEvent(portfolio, PortfolioChangeEvent.EventType.s_ADD,
                    position));
        }
        contractCallback = new PortfolioContractCallback(this);
    }

    public ContractHierarchy getHierarchy() {
        return hierarchy;
    }

    @Override
    public PositionSet getPortfolio() {
        return portfolio;
    }
    
    /**
     * Events that are not PortfolioChangeEvent are ignored, as are all events once the portfolio
     * is null.
     */
    @Override
    public void stateChanged(ChangeEvent e) {

        if (portfolio == null || !(e instanceof PortfolioChangeEvent)) {
            return;
        }
        PortfolioChangeEvent event = (PortfolioChangeEvent) e;
        boolean userMarketDataAllowed = client.isUserMarketDataAllowed();
        boolean inClientThread = client.isInClientThread();

        // True when user market data is allowed, when the portfolio is quick virtual, or when a
        // real portfolio is on the client thread. Because && binds tighter than ||, the
        // client-thread test only matters for the real-portfolio case.
        boolean contractUpdate = inClientThread && (portfolio.isReal() || isQuickVirtual()) || userMarketDataAllowed
                || isQuickVirtual();

        if (contractUpdate) {
            synchronized (pendingEvents) {
                // While the cache is open, every non-RESET event waits in arrival order; a RESET
                // is handled below instead.
                if (eventCacheOpen && event.getType() != PortfolioChangeEvent.EventType.s_RESET) {
                    pendingEvents.add(event);
                    return;
                }
                if (event.getType() == PortfolioChangeEvent.EventType.s_RESET) {
                    // A RESET opens the cache only for a real or quick virtual portfolio once
                    // jalvaTra has started; otherwise it is submitted directly.
                    if ((portfolio.isReal() || isQuickVirtual()) && jalvaTra.isStarted()) {
                        // drop cached events back to the latest Add
                        while (!pendingEvents.isEmpty()) {
                            // Pops from the newest end and logs the first ADD found. The clear
                            // below then discards whatever is left, so no held event outlives a
                            // RESET.
                            PortfolioChangeEvent pending = pendingEvents.removeLast();
                            if (pending.getType() == PortfolioChangeEvent.EventType.s_ADD) {
                                ChartUtils.log("IA: " + portfolio.getName() + 
                                        " ignore the Add operation before RESET " + pending.getPosition());
                                break;
                            }
                        }
                        pendingEvents.clear();
                        // If an earlier RESET still holds the cache open, this RESET becomes the
                        // only pending event. start then submits it first and keeps the cache
                        // open.
                        if (eventCacheOpen) {
                            pendingEvents.add(event);
                            return;
                        }
                        // The first RESET opens the cache and is itself submitted below; start
                        // decides when the cache closes.
                        eventCacheOpen = true;
                        ChartUtils.log("IA: " + portfolio.getName() + 
                                " pfAnalysis opens event cache");
                    }
                }
            }
            // Reached by a non-RESET event while the cache is closed, by the RESET that just
            // opened the cache, or by a RESET that did not qualify.
            submitEvent(event);
        } else {
            // Without contract updates, a RESET is dropped and every other event goes straight to
            // the executor.
            if (event.getType() != PortfolioChangeEvent.EventType.s_RESET) {
                submitEvent(event);
            }
        }
    }

    private void submitEvent(PortfolioChangeEvent e) {
        // Each event gets its own task; any order between tasks comes from the executor.
        PortfolioEventTask server = new PortfolioEventTask(this, e);
        jalvaTra.getExecutor().execute(server);
    }

    private void updateSubscription(Article contract, int isAnalysisRequested,
            int isHierarchyRequested) {
        boolean isBondFutureMvr = contract.isSubscribable();

        if (isBondFutureMvr && isAnalysisRequested != 0 && isHierarchyRequested == 0) {
            jalvaTra.getSubscriptions().subscribe(new ContractID(contract.getConid()), contractCallback);
        } else if (isBondFutureMvr && isAnalysisRequested == 0 && isHierarchyRequested != 0) {
            jalvaTra.getSubscriptions().unsubscribe(new ContractID(contract.getConid()), contractCallback);
        }
    }

    /**
     * Subscribable contracts still held in the portfolio are subscribed to the callback, and those
     * no longer held are unsubscribed. Contracts that are not subscribable are left alone.
     */
    private void updateContract(Article contract) {
        boolean isBondFutureMvr = contract.isSubscribable();
        boolean inPortfolio = portfolio.containsContract(contract.getConid());
        if (isBondFutureMvr && inPortfolio) {
            jalvaTra.getSubscriptions().subscribe(new ContractID(contract.getConid()), contractCallback);
        }
        if (isBondFutureMvr && !inPortfolio) {
            jalvaTra.getSubscriptions().unsubscribe(new ContractID(contract.getConid()),
                    contractCallback);
        }
    }
    
    @Override
    public void setConfidenceIndex(int percentage) {
    }
    
    @Override
    public synchronized void shutdown() {
        if (shutdown) {
            return;
        }
        portfolio.removePortfolioListener(this);
        registry.removePortfolio(portfolio);
        jalvaTra.unregister(registry, portfolio.getName());
        jalvaTra.getSubscriptions().removeCallback(contractCallback);
        for (ContractQueryTask b : activeBatches) {
            b.onCancelled();
        }
        jalvaTra.removeBatchListener(batchListener);
        batchListener = null;
        activeBatches.clear();
        analysis.dispose();
        shutdown = true;
        logger = null;
    }

    protected void start() {
        String name = portfolio.getName();
        // Each start builds a new hierarchy, replacing the one made in the constructor or by an
        // earlier start.
        hierarchy = new ContractHierarchy(jalvaTra.getHierarchySource(), jalvaTra.getHierarchyOptions());
        if (batchListener == null) {
            batchListener = new BatchLoadListener(this);
        }
        jalvaTra.addBatchListener(batchListener);
        jalvaTra.loadPortfolio(name);
        synchronized (pendingEvents) {
            // The events held since the RESET go to the feed in order. A RESET held among them is
            // first; it keeps the cache open, holding the rest until it has run in turn.
            eventCacheOpen = !pendingEvents.isEmpty()
                    && pendingEvents.getFirst().getType() == PortfolioChangeEvent.EventType.s_RESET;
            // Example: holding [RESET, ADD] submits only the RESET and keeps the cache open with
            // the ADD still waiting, while holding [ADD, ADD] submits both and closes the cache.
            while (!pendingEvents.isEmpty()) {
                submitEvent(pendingEvents.removeFirst());
                if (eventCacheOpen) {
                    break;
                }
            }
        }
    }

    public static boolean isExcludedType(Article c) {
        // A null contract is never excluded.
        return c == null ? false : EXCLUDED_TYPES.contains(c.getSecType());
    }
    
    /**
     * Called when a contract was updated.
     */
    public void refreshContract(ContractID conid) {
        if (portfolio == null) {
            return;
        }
        
        // The hierarchy is tried first; the contract store is consulted only while fewer than five
        // retries have been used.
        Article ec = hierarchy.findContract(conid);
        List<AccountPosition> equivs = portfolio.getPositionsFor(conid.getConid());
        if (ec == null && retryCount < 5) {
            this.retryCount++;
            ec = AppContext.getInstance().getContractStore().getContract(conid.getConid());
            if (ec == null) {
                ChartUtils.warn("IA: " + conid + " ec is still null");
            } else {
                boolean mvrFound = hierarchy.hasNode(conid);
                ChartUtils.warn("IA: " + conid + " hierarchy has no Node " + mvrFound);
            }
        }
        // Notify equivalent assignments
        for (AccountPosition assignment : equivs) {
            // Positions on this conid are passed to positionUpdated even when ec is still null.
            analysis.positionUpdated(assignment, ec);
        }

        // Subscriptions change only when the contract was resolved.
        if (ec != null) {
            updateContract(ec);
        }
    }


    public void notifyContract(Article ec) {
        analysis.contractUpdated(ec);
    }

    @Override
    public void setModelCalculationActivated(boolean activated) {
        if (activated == calcActivated) {
            return;
        }
        if (activated) {
            unsubscribeContracts();
        } else {
            subscribeContracts();
        }
        calcActivated = activated;
    }
    
    private void unsubscribeContracts() {
        jalvaTra.getSubscriptions().unsubscribeAll(contractCallback);
    }

    private void subscribeContracts() {
        jalvaTra.getSubscriptions().subscribeAll(contractCallback);
    }

    public boolean isNotQuickVirtual() {
        return !isQuickVirtual();
    }

    public boolean isQuickVirtual() {
        // The && guards the cast, so only a VirtualPortfolioIf whose isQuickPf holds counts.
        boolean isVirtual = getPortfolio() instanceof VirtualPortfolioIf;
        isVirtual = isVirtual && ((VirtualPortfolioIf)getPortfolio()).isQuickPf();
        return isVirtual;
    }

    /**
     * Adds the positions to the analysis and queues their contracts in batches of BATCH_SIZE
     * 
     * @param c
     */
    protected synchronized void addContracts(List<AccountPosition> c) {
        if (logger == null){
            logger = new ClassLogger(PortfolioAnalyzer.class);
        }
        int newQuerySize = 0;
        Set<ContractID> eventContracts = new HashSet<>();
        for (AccountPosition assignment : c) {
            analysis.addPosition(assignment);
            eventContracts.add(new ContractID(assignment.getConid()));
            if ((newQuerySize = eventContracts.size()) >= BATCH_SIZE) {
                // dispatch
                queueBatch(eventContracts);
                eventContracts = new HashSet<>();
            }
        }
        // An empty input list queues nothing, because only a non-empty leftover set is dispatched.
        if ((newQuerySize = eventContracts.size()) > 0) {
            // dispatch the remaining contracts
            queueBatch(eventContracts);
        }
    }
    
    /** Looks up the contracts of held positions and adds them to the hierarchy
     * @param conids */
    protected void loadContracts(Collection<ContractID> conids) {
        // Only conids the portfolio still holds are looked up; a contract missing from the store
        // is logged and skipped.
        final List<Article> fetchedContracts = new ArrayList<>(conids.size());
        for (ContractID contractKey : conids) {
            AccountPosition position = portfolio.getPosition(contractKey.getConid()); 
            if (position != null) {
                Article ec = getClient().getContractStore().getContract(contractKey.getConid());    
                if (ec != null) { 
                    hierarchy.addContract(ec);
                    fetchedContracts.add(ec);
                } else {
                    ChartUtils.log("IA: Ec missing from bulk ec query "+contractKey );
                }
            }
        }
        /** send notification and refresh the fetched contracts */
        for (final Article contract : fetchedContracts) {
            // These calls start only after every found contract has been added to the hierarchy.
            // Bonds are notified but not refreshed.
            notifyContract(contract);
            if (!SecType.BOND.equals(contract.getSecType())) {
                refreshContract(new ContractID(contract.getConid()));
            }
        }
    }

    /**
     * 
     * @param retrievedContracts
     */
    protected void refreshContracts(List<Article> retrievedContracts) {
        // Applies the same bond rule as loadContracts, but neither notifies the calculator nor
        // adds to the hierarchy.
        for (Article contract : retrievedContracts ) {
            if (!SecType.BOND.equals(contract.getSecType())) {
                refreshContract(new ContractID(contract.getConid()));
            }
        }
    }

    /**
     * Start the query sequence for a given contractIds
     * 
     * @param contractIds
     */
    protected synchronized void queueBatch(Collection<ContractID> contractIds) {
        // After shutdown no batch is created, so nothing new can reach activeBatches for
        // cancelling.
        if (shutdown) {
            return;
        }
        if (logger == null){
            logger = new ClassLogger(PortfolioAnalyzer.class);
        }
        // The caller's id collection is passed twice. addContracts starts a new set after each
        // dispatch instead of reusing the one handed over.
        BatchContractQuery batch = new BatchContractQuery(this,
                jalvaTra, logger,
                contractIds, portfolio, contractIds);
        // Recorded before execution so shutdown can cancel it. Because batchDone is also
        // synchronized, a batch that finishes at once cannot be removed before it is added.
        activeBatches.add(batch);
        jalvaTra.getExecutor().execute(batch);
    }

    /** A batch that is done, or failed, needs no cancelling at shutdown. */
    synchronized void batchDone(ContractQueryTask batch) {
        activeBatches.remove(batch);
    }

}
