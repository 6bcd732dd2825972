/*
 * Keeps one account's exercise suggestions per contract id, filled from broker subscription
 * responses: an instruction, a quantity carrying an exercise flag, a market snapshot and, in
 * early-exercise mode, a restricted set. Adding the first listener sends a subscription request
 * and stores its id. processResponse accepts only responses carrying that id, applies the first as
 * a full report and later ones as deltas, and notifies every listener once when anything changed.
 * When the last listener leaves, a timeout task is scheduled after 30 seconds, and a listener
 * arriving before then cancels it and keeps using the live subscription.
 */
package feature.optionexercise.suggestion;

import feature.optionexercise.data.OptionExerciseMode;
import feature.optionexercise.data.OptionExerciseModes;
import feature.optionexercise.instruction.OptionExerciseInstruction;

import jalrotor.def.AccountSpec;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.AppContext;

import jfix.AccountConidLoader;
import jfix.ExerciseReport;
import jfix.MarketSnapshot;
import jfix.OptionExerciseBrokerSuggestionRequest;

import jutils.ChartUtils;
import jutils.PropertyObserver;
import jutils.ThreadSafeSet;

import obtator.jutils.CollectionUtils;
import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;

public class OptionExerciseSuggestionSet implements Disposable
{
  /**
   * Delay in milliseconds before the TimeoutTask runs after the last listener leaves: 30 * 1000 =
   * 30000.
   */
  private static final int TIMEOUT_MILLIS = 30 * 1000;
  private static final int DEFAULT_FLAG = 0x01;

  private final AccountSpec account;

  private final OptionExerciseMode exerciseMode;

  /**
   * Conids with no entry here read as NONE through getInstruction.
   */
  private final Map<Integer, OptionExerciseInstruction> instructions = new ConcurrentHashMap();

  /**
   * Changed only in EARLY_EXERCISE mode.
   */
  private final Set<Integer> restricted = new ThreadSafeSet();

  /**
   * The lowest bit of each value is the exercise flag read by hasExerciseFlag.
   */
  private final Map<Integer, Integer> quantities = new ConcurrentHashMap();

  private final Map<Integer, MarketSnapshot> snapshots = new ConcurrentHashMap();

  /**
   * Id of the latest subscription request. Responses carrying another id are skipped, and
   * unsubscribe cancels by this id.
   */
  private int requestId;

  /**
   * False until the first response after subscribe is applied, which selects full-report handling
   * over delta handling.
   */
  private boolean fullReportApplied;

  /**
   * True after reset until a subscription request has been sent successfully. While it is false,
   * subscribe first cancels the earlier request.
   */
  private boolean needsReload = true;

  /**
   * Non-null while the subscription is held open with no listeners.
   */
  private DelayedTimer timeoutTask;

  private final CopyOnWriteArrayList<PropertyObserver<OptionExerciseSuggestionSet>> listeners = new CopyOnWriteArrayList();

  public int getRequestId()
  {
    return this.requestId;
  }

  private static AppContext getConnection()
  {
    return AppContext.getInstance();
  }

  public OptionExerciseSuggestionSet(AccountSpec account)
  {
    this.account = account;

    this.exerciseMode = OptionExerciseModes.forAccount(account);
  }

  public Set<Integer> getTrackedConIds()
  {
    // Returns a new set holding the union of instruction conids and restricted conids.
    Set conids = new HashSet(this.instructions.size() + this.restricted.size());

    conids.addAll(this.instructions.keySet());

    conids.addAll(this.restricted);

    return conids;
  }

  public OptionExerciseInstruction getInstruction(int conid)
  {
    OptionExerciseInstruction instruction = this.instructions.get(Integer.valueOf(conid));

    return instruction != null ? instruction : OptionExerciseInstruction.NONE;
  }

  public boolean isRestricted(int conid)
  {
    return this.restricted.contains(Integer.valueOf(conid));
  }

  public int getQuantity(int conid)
  {
    Integer quantity = this.quantities.get(Integer.valueOf(conid));

    // Absent conids read as 0, so shouldExercise returns false for them.
    return quantity != null ? quantity.intValue() : 0;
  }

  public boolean shouldExercise(int conid)
  {
    // Example: quantity 5 (binary 101) has the flag set and 4 (binary 100) does not.
    return hasExerciseFlag(getQuantity(conid));
  }

  public boolean isAccount(AccountSpec account)
  {
    return ChartUtils.equal(account, this.account);
  }

  public MarketSnapshot getSnapshot(int conid) {
    return this.snapshots.get(Integer.valueOf(conid));
  }

  // the lowest bit of the quantity value marks an exercise
  public static boolean hasExerciseFlag(int quantityFlag)
  {
    return (quantityFlag & 0x1) != 0;
  }

  public boolean processResponse(AccountConidLoader response)
  {
    // The response carries the subscription request id in its conid field.
    if (response.getConid() != this.requestId)
    {
      ChartUtils.logInfo("Exercise suggestion - skip unrelated response:" + response.getConid() + " self:" + this.requestId);

      return false;
    }

    Set accounts = response.getAccounts();

    if (CollectionUtils.isEmpty(accounts))
    {
      ChartUtils.logWarning("Response has empty accounts:" + accounts);

      return false;
    }

    // More than one account is only logged, and processing continues.
    if (accounts.size() != 1)
    {
      ChartUtils.logWarning("More than one account detected:" + accounts);
    }

    if ((!accounts.contains(this.account)) && (!accounts.contains(AccountSpec.DEFAULT_ACCOUNT)))
    {
      ChartUtils.logWarning("Unrelated response received:" + accounts + " self:" + this.account);

      return false;
    }

    // Data for this account is preferred, with the default account's data as the fallback.
    ExerciseReport accountData = response.getAccountData(this.account);

    if (accountData == null)
    {
      accountData = response.getAccountData(AccountSpec.DEFAULT_ACCOUNT);
    }

    boolean done = false;

    // the first report after subscribing is a full one, later ones are deltas
    if (!this.fullReportApplied)
    {
      this.fullReportApplied = true;

      for (Integer conid : accountData.getConids())
      {
        OptionExerciseInstruction instruction = accountData.getInstruction(conid.intValue());

        // Case numbers come from InstructionOrdinalMap: 1 to 4 are the suggestion instructions, 5
        // is REMOVE, and 0 is anything else.
        switch (InstructionOrdinalMap.ordinalMap[instruction.ordinal()])
        {
        case 1:
        case 2:
        case 3:
        case 4:
          OptionExerciseInstruction  prevInstruction = this.instructions.put(conid, instruction);
          if (prevInstruction != instruction) {
            done = true;
          }

          Integer quantity = accountData.getQuantity(conid);

          boolean quantityChanged = false;
          // In a full report a missing quantity leaves the stored one untouched, so only the
          // snapshot can count as a change.
          if (quantity == null)
          {
            quantityChanged = updateSnapshot(accountData.getSnapshot(conid.intValue()), conid.intValue());
          }
          else
          {
            quantityChanged = !quantity.equals(this.quantities.put(conid, quantity));

            if (quantityChanged) {
              done = true;
            }

            // This reuses quantityChanged for the snapshot result, because done already recorded
            // any quantity change.
            quantityChanged = updateSnapshot(accountData.getSnapshot(conid.intValue()), conid.intValue());
          }

          done = quantityChanged ? true : done ? true : false;

          break;
        // REMOVE is not expected in a full report and, like unmapped instructions, is only logged.
        case 5:
        default:
        ChartUtils.logWarning("Unexpected instruction in full report for conid:" + conid + " suggestion:" + instruction);
        }

      }

      if (this.exerciseMode == OptionExerciseMode.EARLY_EXERCISE)
      {
        done = updateRestricted(accountData) ? true : done ? true : false;
      }
    }
    else
    {
      for (Integer conid : accountData.getConids())
      {
        OptionExerciseInstruction instruction = accountData.getInstruction(conid.intValue());

        switch (InstructionOrdinalMap.ordinalMap[instruction.ordinal()])
        {
        case 1:
        case 2:
        case 3:
        case 4:
          OptionExerciseInstruction  prevInstruction = this.instructions.put(conid, instruction);
          if (prevInstruction != instruction) {
            done = true;
          }

          Integer quantity = accountData.getQuantity(conid);

          // In a delta, a present quantity replaces the stored one and a missing quantity removes
          // it. Either counts only if the stored value differed.
          if ((quantity != null) && (!quantity.equals(this.quantities.put(conid, quantity))))
          {
            done = true;
          }

          if ((quantity == null) && (this.quantities.remove(conid) != null)) {
            done = true;
          }

          boolean snapshotChanged = updateSnapshot(accountData.getSnapshot(conid.intValue()), conid.intValue());

          done = snapshotChanged ? true : done ? true : false;

          break;
        case 5:
          // Drops all three entries for the conid. It reports a change if any entry existed, but a
          // removed empty snapshot does not count.
          done = (this.instructions.remove(conid) != null) ? true : done ? true : false;

          done = (this.quantities.remove(conid) != null) ? true : done ? true : false;

          done = (!MarketSnapshot.isEmpty(this.snapshots.remove(conid))) ? true : done ? true : false;

          break;
        default:
          ChartUtils.logWarning("Unexpected instruction in delta report for conid:" + conid + " suggestion:" + instruction);
        }

      }

      if (this.exerciseMode == OptionExerciseMode.EARLY_EXERCISE)
      {
        done = updateRestricted(accountData) ? true : done ? true : false;

        // Example: report conids {1,2,3} with flagged {2} drop 1 and 3 from restricted, while
        // updateRestricted decides 2.
        Set<Integer> unflagged = new HashSet<Integer>(accountData.getConids());

        unflagged.removeAll(accountData.getFlaggedConids());

        for (Integer conid : unflagged)
        {
          done = (this.restricted.remove(conid)) || (done) ? true : false;
        }
      }

    }

    // Listeners are called synchronously on the thread that delivered the response.
    if (done)
    {
      notifyListeners();
    }

    return done;
  }

  /**
   * Only the report's flagged conids are touched: a true flag adds the conid, and a false or null
   * flag removes it. Returns true if the set changed.
   */
  private boolean updateRestricted(ExerciseReport report)
  {
    boolean done = false;

    for (Integer conid : report.getFlaggedConids())
    {
      Boolean restrictedFlag = report.getRestrictedFlag(conid);
      if (restrictedFlag == null)
      {
        done = this.restricted.remove(conid) || done;
      } else {
        done = (restrictedFlag.booleanValue() ? this.restricted.add(conid) : this.restricted.remove(conid)) || done;
      }
    }

    return done;
  }

  // stores the snapshot when it differs from the known one; an empty known snapshot only counts as changed by a filled or valid one
  private boolean updateSnapshot(MarketSnapshot newSnapshot, int conid)
  {
    MarketSnapshot oldSnapshot = this.snapshots.get(Integer.valueOf(conid));

    // Trace: with an empty old snapshot, a non-empty new one that has a null value and isValid
    // false is not stored, but one with a value is. Otherwise any difference by ChartUtils.equal
    // counts.
    boolean changed = (MarketSnapshot.isEmpty(oldSnapshot)) ? !MarketSnapshot.isEmpty(newSnapshot) ? newSnapshot.getValue() != null ? true : newSnapshot.isValid() : !ChartUtils.equal(newSnapshot, oldSnapshot) : !ChartUtils.equal(newSnapshot, oldSnapshot);

    if (changed)
    {
      this.snapshots.put(Integer.valueOf(conid), newSnapshot);
    }

    return changed;
  }

  public void addListener(PropertyObserver<OptionExerciseSuggestionSet> listener)
  {
    boolean subscribe;
    synchronized (this.listeners)
    {
      // The emptiness check and the add share one lock, so only one concurrent caller sees the
      // list empty.
      subscribe = this.listeners.isEmpty();

      this.listeners.addIfAbsent(listener);
    }

    // cancelTimeout runs only for the first listener. A cancelled pending timeout means the
    // earlier subscription is still live, so no new request is sent.
    boolean subscribed = (subscribe) && (!cancelTimeout());

    if (subscribed)
    {
      subscribe();
    }

    // Without a fresh subscription, the new listener gets the current state through a posted
    // ListenerNotifier, but only if instructions exist. With a fresh subscription it waits for the
    // first response.
    if ((!subscribed) && (!this.instructions.isEmpty()))
    {
      getConnection().post(new ListenerNotifier(this, listener));
    }

  }

  public void removeListener(PropertyObserver<OptionExerciseSuggestionSet> listener, Runnable reload)
  {
    boolean unsubscribe;
    synchronized (this.listeners)
    {
      // This is true only when this call removed the last listener, and removing an unknown
      // listener does nothing.
      unsubscribe = (this.listeners.remove(listener)) && (this.listeners.isEmpty());
    }

    // A timeout that is already pending is kept, not rescheduled.
    if ((unsubscribe) && (this.timeoutTask == null))
    {
      this.timeoutTask = DelayedTimer.schedule(TIMEOUT_MILLIS, new TimeoutTask(this, reload));
    }
  }

  private void notifyListeners()
  {
    // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed inside
    // onChanged do not affect this loop.
    for (PropertyObserver listener : this.listeners)
    {
      listener.onChanged(this);
    }
  }

  public void refresh()
  {
    // This clears the state and shows listeners the empty set without sending any request. reset
    // sets needsReload, so a later subscribe skips cancelling the old request.
    cancelTimeout();

    reset();

    notifyListeners();
  }

  public void refreshIfListened()
  {
    // Only when listened does this clear the state, show the empty set and subscribe again.
    if (!this.listeners.isEmpty())
    {
      reset();

      notifyListeners();

      subscribe();
    }
  }

  private void subscribe()
  {
    cancelTimeout();

    // If a request went out with no reset since, it is cancelled first. unsubscribe clears the
    // state only when the cancel request is sent.
    if (!this.needsReload)
    {
      unsubscribe();
    }

    OptionExerciseBrokerSuggestionRequest request = new OptionExerciseBrokerSuggestionRequest(this.account);

    // The id and full-report flag are set before sending, so the first matching response is
    // applied as a full report.
    this.requestId = request.getRequestId();

    this.fullReportApplied = false;

    if (!getConnection().getRequestManager().send(request))
      return;
    // Cleared only after a successful send, so a failed send leaves needsReload as it was.
    this.needsReload = false;
  }

  private void unsubscribe()
  {
    // The cancel request is built from the account and the current requestId, and the state is
    // cleared only if it is sent.
    if (getConnection().getRequestManager().send(new OptionExerciseBrokerSuggestionRequest(this.account, this.requestId)))
    {
      reset();
    }
  }

  private void reset()
  {
    // requestId and listeners are left as they are.
    this.needsReload = true;

    this.instructions.clear();

    this.restricted.clear();

    this.quantities.clear();

    this.snapshots.clear();
  }

  @Override
  public void destroy()
  {
    // True when a timeout was pending, meaning the subscription was still open without listeners.
    boolean unsubscribe = cancelTimeout();
    synchronized (this.listeners)
    {
      // The list is emptied under the lock, so an addListener running at the same time starts a
      // new subscription. The cancel request goes out only if someone was listening or the
      // subscription was still held open by a pending timeout.
      unsubscribe = !this.listeners.isEmpty() || unsubscribe;

      this.listeners.clear();
    }

    if (unsubscribe)
      unsubscribe();
  }

  private boolean cancelTimeout()
  {
    if (this.timeoutTask != null)
    {
      this.timeoutTask.cancel();

      this.timeoutTask = null;

      return true;
    }

    return false;
  }

  @Override
  public String toString()
  {
    // The instructions map is appended directly after the account, with no separator label.
    return "OptionExerciseSuggestionSet: account=" + this.account + this.instructions + " restricted=" + this.restricted;
  }
}
