/*
 * Coordinates secdef requests. A caller registers a listener; the first listener for a key causes
 * one ParamEntry send over the app connection, and later listeners for that key queue behind it.
 * Replies arrive in cacheResult, which matches them to the plain, refresh, dated or contract
 * pending set by request id or key, completes the waiting listeners and fills the matching cache.
 * When AppContext.controlFlag is 0, later requests are answered from these caches; clearAll
 * empties every cache and pending set together.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.selectmenu.SecDefListener;
import jfix.ExecControl;
import jfix.ParamEntry;
import jfix.RepeatingGroup;
import jfix.SecType;
import jutils.ChartUtils;
import jutils.CompactSet;
import jutils.PendingRequests;

/**
 * Manages pending reference data requests, deduplicating by data key
 * to avoid sending duplicate requests for the same instrument.
 */
public class SecDefRequestManager {

	/**
	 * Plain lookups, refreshes, contract-id lookups and dated lookups each have their own pending
	 * set, so the same key can be pending in several of them at once.
	 */
	private final PendingRequests plainRequests = new PendingRequests();
	private final PendingRequests refreshRequests = new PendingRequests();
	private final PendingRequests contractRequests = new PendingRequests();
	private final PendingRequests datedRequests = new PendingRequests();
	/**
	 * Plain and refresh results are cached by canonical key. Contract results are cached by the
	 * "conid;secType" key from buildContractKey.
	 */
	private final Map<String, RepeatingGroup> plainCache = new ConcurrentHashMap<>();
	private final Map<String, RepeatingGroup> refreshCache = new ConcurrentHashMap<>();
	private final Map<String, RepeatingGroup> contractCache = new ConcurrentHashMap<>();
	/**
	 * Maps a contract id string to the SecType that was requested, so cacheResult can build the
	 * contract cache key when the reply comes. The entry is removed once the result is cached.
	 */
	private final Map<String, SecType> pendingKeys = new ConcurrentHashMap<>();

	private AppContext app() {
	    return AppContext.getInstance();
	}

	/**
	 * The constructor registers a listener with the app's hotkey handler, so AppContext must
	 * already be available when this manager is created.
	 */
	public SecDefRequestManager() {
	    app().getHotkeyHandler().addListener(new SecDefRequestManagerListener(this));
	}

	public void requestSecDef(String symbol, SecDefListener callback) {
	    sendSecDefRequest(symbol, callback, false);
	}

	public void refreshSecDef(String symbol, SecDefListener callback) {
	    sendSecDefRequest(symbol, callback, true);
	}

	/**
	 * Refresh and plain requests use separate caches and pending sets, so a refresh is never
	 * answered from a plain result.
	 */
	private void sendSecDefRequest(String symbol, SecDefListener callback, boolean refresh) {
	    int flag = AppContext.controlFlag;
	    Map<String, RepeatingGroup> cacheMap = refresh ? refreshCache : plainCache;
	    PendingRequests pendingMap = refresh ? refreshRequests : plainRequests;
	    String dataKey = ParamEntry.keyFor(symbol);
	    RepeatingGroup cached = cacheMap.get(dataKey);
	    // When AppContext.controlFlag is 0, a cached group answers the callback at once and no
	    // request is sent.
	    cachedLookup: {
	        if (flag == 0) {
	            if (cached == null) {
	                break cachedLookup;
	            }
	            callback.onSecDef(cached);
	        }
	        if (flag == 0) return;
	    }

	    // The caller sends only when addCallback returns false; otherwise the callback stays
	    // queued behind the request already sent for this key.
	    if (!pendingMap.addCallback(dataKey, callback)) {
	        String entryId = ExecControl.nextId("FixSecDefDates");
	        // The request id is recorded before sending, so cacheResult can match the reply by id.
	        pendingMap.setRequestId(dataKey, entryId);
	        if (flag == 0) {
	            ParamEntry pe = new ParamEntry(entryId, symbol.toUpperCase(), refresh);
	            if (app().connection().send(pe)) {
	                return;
	            }
	            // After a failed send the pending key is removed, so a later request for the
	            // symbol sends again instead of waiting on a reply. The caller receives an error.
	            pendingMap.remove(dataKey);
	        }

	        callback.onError(dataKey, "Sending message failed");
	    }
	}

	public void requestContract(String dataKey, int contractId, SecType secType, SecDefListener callback) {
	    requestContractWith(dataKey, contractId, secType, callback, null);
	}

	public void requestContractWith(String dataKey, int contractId, SecType secType, SecDefListener callback, String exchange) {
	    int flag = AppContext.controlFlag;

	    // When AppContext.controlFlag is 0, a cached contract group that has not expired answers
	    // immediately; an expired one falls through to a new request.
	    RepeatingGroup cached = findCachedContract(dataKey, contractId, secType);
	    cachedLookup: {
	        if (flag == 0 && cached == null) {
	            break cachedLookup;
	        }
	        if (!cached.isExpired()) {
	            callback.onSecDef(cached);
	            if (flag == 0) return;
	        }
	    }

	    // Pending state uses the canonical form of dataKey, while the sent entry carries the
	    // upper-cased raw key.
	    String canonicalKey = ParamEntry.keyFor(dataKey);
	    boolean registered = this.contractRequests.addCallback(canonicalKey, callback);
	    if (flag == 0) {
	        // A key that is already pending just queues the callback. Otherwise the send result
	        // decides between the error path and recording the requested type.
	        if (registered) {
	            return;
	        }
	        registered = app().connection().send(new ParamEntry(dataKey.toUpperCase(), contractId, secType, exchange));
	    }
	    if (!registered) {
	        this.contractRequests.remove(canonicalKey);
	        callback.onError(canonicalKey, "Sending message failed");
	        if (flag == 0) return;
	    }

	    // For example, contract id 1234 is stored here as "1234". Later it becomes "1234;"
	    // followed by the type's string form in contractCache.
	    String lookupKey = String.valueOf(contractId);
	    this.pendingKeys.put(lookupKey, secType);
	}

	public void requestDatedContract(String symbol, int contractId, SecType secType, String exchange, SecDefListener callback) {
	    String cacheKey = ParamEntry.keyFor(symbol);

	    // Dated requests have no cache. A reply only completes the queued callbacks.
	    if (!this.datedRequests.addCallback(cacheKey, callback)) {
	        String entryId = ExecControl.nextId("FixSecDefDates");
	        ParamEntry pe = new ParamEntry(symbol.toUpperCase(), contractId, secType, true, exchange);
	        // The id goes both into the entry and into the pending set, so cacheResult can match
	        // the reply to datedRequests by id.
	        pe.setRequestId(entryId);
	        this.datedRequests.setRequestId(cacheKey, entryId);

	        // Unless AppContext.controlFlag is 0 and the send succeeds, the key is dropped and the
	        // caller receives an error.
	        if (AppContext.controlFlag == 0) {
	            if (this.app().connection().send(pe)) {
	                return;
	            }
	        }
	        this.datedRequests.remove(cacheKey);

	        callback.onError(cacheKey, "Sending message failed");
	    }
	}

	/**
	 * Checks the contract cache first. On a miss with AppContext.controlFlag 0, it builds a
	 * contract group from the plain cached group for dataKey.
	 */
	private RepeatingGroup findCachedContract(String dataKey, int contractId, SecType secType) {
	    int flag = AppContext.controlFlag;

	    String lookupKey = buildContractKey(String.valueOf(contractId), secType);
	    RepeatingGroup cached = this.contractCache.get(lookupKey);
	    if (flag != 0) {
	        return cached;
	    }

	    if (cached == null) {
	        List<ParamEntry> matchedEntries = null;
	        String canonicalKey = ParamEntry.keyFor(dataKey);
	        RepeatingGroup contractGroup = this.plainCache.get(canonicalKey);

	        if (contractGroup != null) {
	            // keep only the entries that carry a date for this contract id and type
	            for (ParamEntry entry : contractGroup.entries()) {
	                boolean matches = false;
	                for (ParamEntry date : entry.getGroup().entries()) {
	                    if (date.getConid() == contractId && date.matchesSecType(secType)) {
	                        matches = true;
	                        break;
	                    }
	                }

	                if (matches) {
	                    if (matchedEntries == null) {
	                        matchedEntries = new ArrayList<>();
	                    }
	                    matchedEntries.add(entry);
	                }
	            }

	            // When nothing matches, null is returned without caching anything, so a plain
	            // result that arrives later can still produce a group.
	            if (matchedEntries == null) {
	                return null;
	            }
	            if (matchedEntries.isEmpty()) {
	                return null;
	            }

	            // The filtered group is cached under the contract key, so the next lookup for the
	            // same id and type skips the scan.
	            cached = new RepeatingGroup(dataKey, matchedEntries);
	            this.contractCache.put(lookupKey, cached);
	            return cached;
	        }
	    }

	    return cached;
	}

	/**
	 * Collects the distinct contract ids across the date entries of each secdef in the group.
	 * cacheResult treats a reply as a single-contract answer only when this set has exactly one
	 * element.
	 */
	private static Set<String> collectConIds(RepeatingGroup seDefGroup) {
	    int flag = AppContext.controlFlag;
	    Set<String> conids = new CompactSet<>();

	    for (ParamEntry secDef : seDefGroup.entries()) {
	        ParamEntry[] dates = secDef.getGroup().entries();
	        for (ParamEntry date : dates) {
	            conids.add(String.valueOf(date.getConid()));
	            if (flag != 0) {
	                break;
	            }
	        }
	        if (flag != 0) {
	            break;
	        }
	    }

	    return conids;
	}

	/**
	 * Reports whether any date entry in the group carries a marker. cacheResult uses this to send
	 * replies that matched no request id to the dated requests.
	 */
	private static boolean hasMarkedEntry(RepeatingGroup seDefGroup) {
	    int flag = AppContext.controlFlag;
	    for (ParamEntry secDef : seDefGroup.entries()) {
	        ParamEntry[] dates = secDef.getGroup().entries();
	        if (flag != 0) {
	            return false;
	        }
	        for (ParamEntry date : dates) {
	            if (date.getMarker() != null) {
	                return true;
	            }
	        }
	    }

	    return false;
	}

	/**
	 * Joins the contract id and the type with a semicolon. For example, "1234" and a type whose
	 * string form is T give "1234;T".
	 */
	public static String buildContractKey(String conId, SecType secType) {
	    StringBuffer buf = new StringBuffer();
	    buf.append(conId).append(";").append(secType);
	    return buf.toString();
	}

	/**
	 * Handles an incoming group in this order: by request id against the plain, refresh and then
	 * dated pending sets; then to dated requests if any date is marked; then by key to the
	 * contract and plain requests.
	 */
	public void cacheResult(RepeatingGroup seDefGroup) {
	    String dataKey = seDefGroup.getKey();
	    String requestId = seDefGroup.getRequestId();
	    boolean handled = false;

	    // A matching request id is tried first because it ties the reply to one particular send.
	    // Plain and refresh results are cached only when complete returns true.
	    if (ChartUtils.isNotEmpty(requestId)) {
	        if (this.plainRequests.matchesRequestId(dataKey, requestId)) {
	            if (this.plainRequests.complete(seDefGroup)) {
	                this.plainCache.put(dataKey, seDefGroup);
	                handled = true;
	            }
	        } else if (this.refreshRequests.matchesRequestId(dataKey, requestId)) {
	            if (this.refreshRequests.complete(seDefGroup)) {
	                this.refreshCache.put(dataKey, seDefGroup);
	                handled = true;
	            }
	        } else if (this.datedRequests.matchesRequestId(dataKey, requestId)) {
	            this.datedRequests.complete(seDefGroup);
	            handled = true;
	        }
	    }

	    if (handled) {
	        return;
	    }

	    if (hasMarkedEntry(seDefGroup) && this.datedRequests.complete(seDefGroup)) {
	        return;
	    }

	    // While a plain request is pending for the key, a reply naming exactly one contract id
	    // goes first to a pending contract request. Otherwise it completes the plain request and
	    // is cached under its symbol's key.
	    if (this.plainRequests.isPending(dataKey)) {
	        handled = false;
	        if (contractRequests.isPending(dataKey)) {
	            Set<String> conIds = collectConIds(seDefGroup);
	            if (conIds.size() == 1 && contractRequests.complete(seDefGroup)) {
	                String conId = conIds.toArray(new String[1])[0];
	                SecType secType = this.pendingKeys.get(conId);
	                // A null type means no contract request recorded this id, so the callbacks are
	                // completed but the group is not cached.
	                if (secType != null) {
	                    String lookupKey = buildContractKey(conId, secType);
	                    this.contractCache.put(lookupKey, seDefGroup);
	                    this.pendingKeys.remove(conId);
	                }

	                handled = true;
	            }
	        }

	        if (!handled) {
	            if (this.plainRequests.complete(seDefGroup)) {
	                this.plainCache.put(ParamEntry.keyFor(seDefGroup.getSymbol()), seDefGroup);
	            }
	        }
	        return;
	    }

	    // With no plain request pending, only a single-contract reply is cached. A reply spanning
	    // several ids still completes the contract callbacks but is not cached.
	    if (contractRequests.isPending(dataKey) && contractRequests.complete(seDefGroup)) {
	        Set<String> conIds = collectConIds(seDefGroup);
	        if (conIds.size() != 1) {
	            return;
	        }

	        String conId = conIds.toArray(new String[0])[0];
	        SecType secType = this.pendingKeys.get(conId);
	        if (secType != null) {
	            String lookupKey = buildContractKey(conId, secType);
	            this.contractCache.put(lookupKey, seDefGroup);
	            this.pendingKeys.remove(conId);
	        }
	    }
	}

	public void clearAll() {
	    this.plainCache.clear();
	    this.contractCache.clear();
	    this.pendingKeys.clear();
	    this.refreshCache.clear();
	    this.plainRequests.clear();
	    this.contractRequests.clear();
	    this.datedRequests.clear();
	    this.refreshRequests.clear();
	}
}
