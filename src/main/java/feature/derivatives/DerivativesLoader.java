/*
 * Collects derivative contracts of several security types for one option key and hands them to a
 * checker as one map. Callers register each type with registerRequest, then call start. After each
 * response or error, completeIfReady either posts a RequestEntryTask for the next INIT type or,
 * once every registered type is FILLED, builds the result. Option contracts arrive either as a
 * ready sorted set through onContracts, when the option-params query is used, or as a raw response
 * that OptionResponseHandler stores in fetched.
 */
package feature.derivatives;

import jattrib.attribs.holder.ExchangeHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.AppContext;
import jclient.ContractCallback;
import jclient.ContractRequest;

import jfix.ExpiryPair.ExpiryType;
import jfix.Request;
import jfix.ExchangeUtils;
import jfix.SecType;

import elrelin.Contract;
import elrelin.ContractResponse;
import elrelin.TickerList;

import jutils.ChartUtils;

class DerivativesLoader {
  /**
   * Progress of each registered type: INIT on registration and REQUESTED when sent. It becomes
   * FILLED on a stored response or, for OPT, on onContracts or onError. Completion is judged over
   * this map's keys.
   */
  private final Map<SecType, RequestStatus> statuses =
                                                     new ConcurrentHashMap<SecType, RequestStatus>();
  /**
   * Per-type tag values that mark a contract NON_REGULAR; a type without an entry yields only
   * REGULAR contracts.
   */
  private final Map<SecType, List<String>> tags            =
                                                     new ConcurrentHashMap<SecType, List<String>>();

  /**
   * Raw responses from plain contract requests, keyed by type; converted into contracts and
   * cleared once the result is built.
   */
  private final Map<SecType, ContractResponse> fetched    =
                                                     new ConcurrentHashMap<SecType, ContractResponse>();
  private final AtomicBoolean ready =
                                                     new AtomicBoolean();

  private final OptionKey key;

  private final DerivativeService source;

  private final DerivativeChecker listener;

  /**
   * Option contracts from the option-params path; when set they replace any fetched OPT entry in
   * the result.
   */
  private SortedSet<DerivativeContract> contracts;

  private final Runnable refresher         =
                                                     new PendingRequestTask(this);

  /**
   * Set by onError and used as the failure text when the option-params path delivered no
   * contracts.
   */
  private String errorMessage;

  /**
   * @return True once the loader was started with at least one registered
   *         request
   */
  public boolean isReady() {
    return ready.get();
  }

  /**
   * Call to indicate that some specific derivative type is about to be
   * requested.
   * 
   * @param type
   * @param tags Values that mark matching derivatives as non-regular expiries.
   *        Can be <code>null</code>
   */
  public void registerRequest(SecType type, List<String> tags) {
    // Registering a type again resets it to INIT; a null tags list leaves any earlier tags for
    // that type in place.
    statuses.put(type, RequestStatus.INIT);
    if (tags != null) {
      this.tags.put(type, tags);
    }
  }

  private static AppContext client() {
    return AppContext.getInstance();
  }

  protected DerivativesLoader (
      DerivativeService source, OptionKey key, DerivativeChecker listener) {
    this.source = source;
    this.key = key;
    this.listener = listener;
  }

  /**
   * Marks the type REQUESTED before sending, so requestPending will not pick it again. OPT uses
   * the option-params query when that feature is on; every other case, including OPT without it,
   * sends a plain contract request answered through OptionResponseHandler.
   */
  protected void requestOption(SecType request) {
    statuses.put(request, RequestStatus.REQUESTED);

    if (request == SecType.OPT && client().getFeatures().isOptionParamsEnabled()) {
      source.requestOptionParams(key,
          new OptionParamsHandler(key, this));
      return;
    }

    if (request == SecType.OPT) {
      ChartUtils.warn("Using old style option request -- new option param query is not "
          + "enabled, make sure this tool is properly setup to use caching framework");
    }

    // The qualifier is sent only for underlying types; derivative types are requested by symbol
    // alone, with the key's slot attached.
    ContractRequest contractRequest = new ContractRequest(key.getSymbol(),
        request.isUnderlying() ? key.getQualifier() : "", request, 0);
    contractRequest.setSlot(key.getSlot());
    client().request((Request) contractRequest, (ContractCallback) new OptionResponseHandler(
        this, request));
  }

  /**
   * Sets readiness only when at least one type was registered, so registerRequest must come first;
   * the refresher is posted either way.
   */
  void start() {
    if (!statuses.isEmpty())
      ready.set(true);
    client().getQueue().post(refresher);
  }

  /**
   * Posts a task for the first INIT type only and stops, so types are requested one after another.
   * Each response reaches completeIfReady, which calls back here for the next type. The map's
   * iteration order decides which type goes first.
   */
  private void requestPending() {
    for (Map.Entry<SecType, RequestStatus> e : statuses.entrySet()) {
      if (e.getValue() == RequestStatus.INIT) {
        RequestEntryTask task = new RequestEntryTask(this,
            e);
        client().getQueue().post(task);
        break;
      }
    }
  }

  private void storeDerivatives(ContractResponse contractList, SecType request) {
    fetched.put(request, contractList);
    statuses.put(request, RequestStatus.FILLED);
    completeIfReady();
  }

  /**
   * Delivery point for the option-params path; marks OPT FILLED and keeps the set for the final
   * result.
   */
  protected void onContracts(SortedSet<DerivativeContract> contractList) {
    statuses.put(SecType.OPT, RequestStatus.FILLED);
    contracts = contractList;
    completeIfReady();
  }

  /**
   * Runs after every response or error; until each registered type is FILLED it only requests the
   * next pending type.
   */
  private void completeIfReady() {
    boolean complete = true;
    Set<SecType> entries = statuses.keySet();
    for (SecType t : entries) {
      if (statuses.get(t) != RequestStatus.FILLED) {
        complete = false;
        break;
      }
    }
    if (!complete) {
      requestPending();
      return;
    }
    // an option request served by the param query must have delivered contracts
    complete = contracts != null
        || !entries.contains(SecType.OPT)
        || !client().getFeatures().isOptionParamsEnabled();
    // Fails with the stored error text, or a default text, when OPT was filled through the param
    // path without contracts, as after onError.
    if (!complete) {
      listener.fail(errorMessage != null ? errorMessage : "no derivatives returned");
      return;
    }
    // Builds one sorted set per fetched type; a type whose response is missing or has no tickers
    // still gets an empty set.
    Map<SecType, SortedSet<DerivativeContract>> items =
        new HashMap<SecType, SortedSet<DerivativeContract>>();
    for (SecType t : fetched.keySet()) {
      List<String> codes = tags.get(t);
      SortedSet<DerivativeContract> contracts =
          new TreeSet<DerivativeContract>();
      ContractResponse list =
          fetched.get(t);
      if (list == null) {
        items.put(t, contracts);
        continue;
      }
      TickerList items1 = list.getTickers();
      if (items1.isEmpty()) {
        items.put(t, contracts);
        continue;
      }

      for (Contract e : list.getTickers()) {
        ExpiryType type;

        // With codes ["W"], tag "W" gives NON_REGULAR, while an empty tag or "Q" gives REGULAR;
        // with no codes registered, every contract is REGULAR.
        if (codes != null) {
          boolean expiryType = ChartUtils.isEmpty(e.getTag());
          if (expiryType) {
            type = ExpiryType.REGULAR;
          } else {
            expiryType = codes.contains(e.getTag());
            if (expiryType) {
              type = ExpiryType.NON_REGULAR;
            } else {
              type = ExpiryType.REGULAR;
            }
          }
        } else {
          type = ExpiryType.REGULAR;
        }

        // The primary contract uses the ticker's own exchange and passes true as the last
        // argument; the sub-exchange copies below pass false.
        DerivativeContract contract = new DerivativeContract(e,
            type, e.getExchange(), true);
        contracts.add(contract);

        // An option on an exchange with sub-exchanges also gets one contract per supported entry
        // of its valid exchanges; unsupported entries are skipped.
        if (e.getSecType() == SecType.OPT) {
          String exchanges = e.getExchange();
          if (ExchangeUtils.hasSubExchanges(exchanges)) {
            exchanges = e.getValidExchanges();
            for (String exchange : ChartUtils.split(exchanges)) {
              if (!ExchangeHolder.isSupported(exchange)) {
                continue;
              }

              contract = new DerivativeContract(e, type, exchange, false);

              contracts.add(contract);
            }
          }
        }
      }

      items.put(t, contracts);
    }

    // Contracts from the option-params path override any OPT set built from a plain response.
    if (this.contracts != null) {
      items.put(SecType.OPT, this.contracts);
    }

    // Raw responses are dropped once converted; statuses and the option-params set are kept.
    fetched.clear();
    listener.onDerivatives(items);
  }

  /**
   * Treats an error as the end of the OPT request: marks it FILLED and keeps the message, so
   * completeIfReady reports it when no option contracts arrived.
   */
  protected void onError(String message) {
    statuses.put(SecType.OPT, RequestStatus.FILLED);
    errorMessage = message;
    completeIfReady();
  }

  /** Gives helper classes access to the pending request check. */
  static void requestPendingFor(DerivativesLoader loader) {
    loader.requestPending();
  }

  /** Gives helper classes access to storing a response. */
  static void storeDerivativesFor(
      DerivativesLoader loader, ContractResponse contractList, SecType request) {
    loader.storeDerivatives(contractList, request);
  }
}
