/*
 * Tracks pending SLB rerate requests from the account trade storage and notifies registered exec
 * observers when that set changes. initialize must run before the first observer is added, because
 * that first addition subscribes to the storage and replays its existing trades. Removing the last
 * observer unsubscribes and clears the pending map. Storage updates go through processRequest, and
 * observers are notified through tasks posted with ChartUtils.invokeLater.
 */
package feature.slb;

import jattrib.attribs.slb.SLBOrderTypeEnum;
import jattrib.attribs.slb.SLBRepriceStatusEnum;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import feature.filestorage.Storage;
import feature.filestorage.StorageObserver;

import jalrotor.trades.AccountTrades;

import jclient.AppContext;

import talrenex.ExecDetail;
import talrenex.ExecObserver;

import jutils.ChartUtils;

import trader.order.OrderStatus;

public class SlbRerateMgr implements StorageObserver {

    private static final String RETURN_RECALL_PREFIX = "RETURN_RECALL_";

    /**
     * Appended to the prefix to make keys for requests without a reprice id, giving
     * RETURN_RECALL_0, RETURN_RECALL_1 and so on.
     */
    private int nextId = 0;

    /**
     * Copy-on-write, so iterating during notification stays valid while observers are added or
     * removed.
     */
    private final Set<ExecObserver> observers;

    private AccountTrades accounTrades;

    /**
     * Keyed by a generated id or by the unsolicited reprice id. Iterating this synchronized map
     * requires holding its lock, as processRequest does.
     */
    private final Map<String, ExecDetail> pendingRequests;

    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    public SlbRerateMgr() {
        observers = new CopyOnWriteArraySet<>();
        pendingRequests = Collections.synchronizedMap(new HashMap<String, ExecDetail>());
    }

    public synchronized void initialize() {
        // A second call only logs an error and keeps the existing storage reference.
        if (initialized) {
            ChartUtils
                    .logError("SlbRerateMgr cannot be initialized twice");
            return;
        }
        accounTrades = AccountTrades.getInstance();
        initialized = true;
    }

    private String nextRequestId() {
        return RETURN_RECALL_PREFIX + (nextId++);
    }

    public boolean hasNoPendingRequests() {
        return pendingRequests.isEmpty();
    }

    public void addObserver(ExecObserver observer) {
        addObserver(observer, true);
    }

    public void addObserver(ExecObserver observer, boolean bNotyfyExisting) {
        if ((observer == null)
            || observers.contains(observer)) {
            ChartUtils.logError("Duplicated or null observer cannot be added to SlbRerateMgr.");
            return;
        }
        // The first observer triggers subscription and a load of existing trades, which needs the
        // storage reference that initialize sets.
        if (observers.isEmpty()) {
            loadPendingRerates();
        }
        observers.add(observer);
        // With the flag false, the observer gets no immediate notification and waits for the next
        // change.
        if (!bNotyfyExisting) {
            return;
        }
        notifyObserver(observer);
    }

    public void removeObserver(ExecObserver observer) {
        if (observer == null) {
            ChartUtils.logError("null observer cannot be removed from SlbRerateMgr.");
            return;
        }
        observers.remove(observer);
        // Only removing the last observer unsubscribes and drops all pending requests, so the next
        // first observer reloads them.
        if (!observers.isEmpty()) {
            return;
        }
        unsubscribe();
    }

    private void loadPendingRerates() {
        // Subscribes before reading the existing trades; each trade is processed in startup mode,
        // so no notification is sent per trade.
        accounTrades.subscribe(this, false);
        List<ExecDetail> requests = accounTrades.getTrades();
        if (requests == null) {
            return;
        }
        for (ExecDetail request : requests) {
            processRequest(request, true);
        }
    }

    private void unsubscribe() {
        accounTrades.unsubscribe(this);
        pendingRequests.clear();
    }

    public void notifyObserver(ExecObserver observer) {
        // Observers that are no longer registered are skipped; notification is posted as a task
        // instead of running here.
        if ((observer != null) && observers.contains(observer)) {
            ChartUtils.invokeLater(new ExecsChangedTask(
                    this, observer));
        }
    }

    private void notifyAllObservers() {
        for (ExecObserver observer : observers) {
            notifyObserver(observer);
        }
    }

    @Override
    public void update(Storage observable, Object argument) {
        // Updates from any other storage are logged and ignored, and arguments that are not
        // ExecDetail are dropped silently.
        if (observable != accounTrades) {
            ChartUtils.logError("Unexpected storage in SlbRerateMgr.update()");
            return;
        }
        if (!(argument instanceof ExecDetail)) {
            return;
        }
        processRequest((ExecDetail) argument, false);
    }

    private void processRequest(ExecDetail request, boolean startup) {
        boolean notifyAll = false;
        switch (request.getExecType()) {
        // A request with no reprice id and no status is stored under a fresh generated key. An
        // uncompleted request with a reprice id and no status is stored under that id when its
        // size is nonzero. A zero-size one instead marks the request stored under that id as
        // answered, or logs and returns without notifying if none is stored.
        case RERATE_REQUEST: {
            final String posId = request.getSlbUnsolicitedRepriceId();
            if (ChartUtils.isEmpty(posId)
                && SLBRepriceStatusEnum.isNull(request.getRepriceStatus())) {
                final String requestId = nextRequestId();
                pendingRequests.put(requestId, request);
                notifyAll = true;
            } else if (!request.isCompleted() && ChartUtils.isNotEmpty(posId)
                       && SLBRepriceStatusEnum.isNull(request.getRepriceStatus())) {
                if (request.getSize() != 0) {
                    pendingRequests.put(posId, request);
                } else {
                    final ExecDetail nextRequest = pendingRequests.get(posId);
                    if (nextRequest == null) {
                        ChartUtils.logError("SLB: Reprice/Rerate Status message: no request found for slbUnsolicitedRepriceId="
                                            + posId);
                        return;
                    }
                    nextRequest.markAnswered();
                }
                notifyAll = true;
            }
            break;
        }
        // These change nothing here but always notify.
        case RERATE_STATUS:
        case CARRYING_COST_UPDATE:
            notifyAll = true;
            break;
        default:
            // Any other exec with a position id removes every pending request with the same
            // position id; for example, a trade on position P drops pending entries for P. It
            // notifies only if something was removed.
            if (ChartUtils.isNotEmpty(request.getSlbPositionId()) && !pendingRequests.isEmpty()) {
                synchronized (pendingRequests) {
                    Iterator<ExecDetail> iterator = pendingRequests.values().iterator();
                    while (iterator.hasNext()) {
                        ExecDetail pending = iterator.next();
                        if (request.getSlbPositionId().equals(pending.getSlbPositionId())) {
                            ChartUtils.log("SLB: Removed rerate request with subsequent trades. slbPositionID="
                                           + request.getSlbPositionId());
                            iterator.remove();
                            notifyAll = true;
                        }
                    }
                }
            }
            break;
        }
        // observers are notified separately once the initial load is done
        if (startup) {
            return;
        }
        if (notifyAll) {
            notifyAllObservers();
        }
    }

    /**
     * Passes the request to the order confirmer with the trade's account and contract id; the
     * callback receives this manager, the status, the trade, the quantity and the order type.
     */
    public void sendRerateRequest(ExecDetail tradeRef,
                                  SLBOrderTypeEnum orderType,
                                  char qty,
                                  OrderStatus status) {
        AppContext.getInstance().getOrderConfirmer().confirm(
                tradeRef.getAccount(),
                tradeRef.getConid(),
                "Return/Rerate",
                new RerateCallback(this, status, tradeRef, qty, orderType));
    }

    /**
     * Notifies every current observer again even though no data has changed.
     */
    public void refresh() {
        notifyAllObservers();
    }
}
