/*
 * Keeps the current scenario as a ScenarioState and swaps in a new one whenever the contract,
 * scenario type, expiry or point count changes. Contract selections and observing changes arrive
 * as runLater tasks, and replaceState merges the given values with those of the current state.
 * While observing, a new state with the next id is built at once. Otherwise the change waits as a
 * single pending ScenarioRefreshTask that changeObserving runs once observing turns on. Each
 * ScenarioState asks isCurrent with its id, so work from replaced states is dropped, and events go
 * to the registered WintabCallback listeners.
 */
package feature.performance.scenario.model;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.PerformanceDetailsLauncher;
import feature.performance.scenario.PerformanceScenarioType;

import feature.spreadanalyzer.SpreadAnalyzerBase;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Article;

import belvalio.chart.ChartContractVisitor;
import belvalio.chart.ChartSettings;
import belvalio.chart.ChartContracts;
import belvalio.chart.SingleChartContractData;

import veldaren.wintab.WintabCallback;

import jutils.ChartUtils;

public class PerformanceScenarioModelImpl implements PerformanceScenarioModel
{
  /**
   * One static instance shared by all models; selectContract lets a contract through only when
   * this filter answers true.
   */
  private static final ChartContractVisitor<Boolean> contractFilter = new ContractTypeFilter();

  private final PerformanceScenarioContent content;

  /**
   * The current scenario; replaceState swaps it for a new object rather than changing it, and
   * getData returns it without taking the lock.
   */
  private ScenarioState state;
  /**
   * Copy-on-write, so fireEvent can iterate while listeners are added or removed; adding the same
   * listener twice keeps one entry.
   */
  private final Set<WintabCallback> listeners = new CopyOnWriteArraySet<>();
  /**
   * Source of state ids: the first state takes 0, and each observed replaceState takes the next
   * value, so the newest state's id always equals the counter.
   */
  private final AtomicInteger scenarioIds = new AtomicInteger(0);

  /**
   * Changed only by changeObserving; replaceState reads it to decide whether to build a state now
   * or park the change.
   */
  private boolean observing = false;
  /**
   * Holds at most one parked refresh; each replaceState made while not observing overwrites it, so
   * only the latest merged values survive.
   */
  private Runnable pendingTask;

  /**
   * Once set by destroy, isCurrent answers false for every state, so their scheduled tasks and
   * events stop.
   */
  private boolean destroyed;

  @Override
  public PerformanceScenarioData getData()
  {
    return state;
  }

  /**
   * Synchronized on the model, the same lock replaceState holds while it swaps states. Example:
   * after two observed changes the counter is 2, so a state with id 1 gets false and a state with
   * id 2 gets true.
   */
  public synchronized boolean isCurrent(int id)
  {
    if (PerformanceScenarioEvent.bypass)
      return destroyed;

    if (destroyed)
      return false;

    return id == scenarioIds.get();
  }

  @Override
  public Article getContract()
  {
    return getData().getContract();
  }

  /** The settings the window group last handed to the scenario window. */
  private ChartSettings chartSettings = ChartSettings.EMPTY;

  @Override
  public ChartSettings getChartSettings()
  {
    return chartSettings;
  }

  @Override
  public void setChartSettings(ChartSettings settings)
  {
    // A null argument is stored as ChartSettings.EMPTY, so getChartSettings never returns null.
    chartSettings = settings == null ? ChartSettings.EMPTY : settings;
  }

  public PerformanceScenarioModelImpl(PerformanceScenarioContent content)
  {
    this.content = content;
    // The first state has id 0, matching the counter's start, and an empty contract, so it
    // schedules no expiry lookup and no scan.
    state = new ScenarioState(scenarioIds.get(),
        this,
                              Article.NONE,
                              content.getPointCount(),
                              content.getScenarioType(),
                              null);
  }

  @Override
  public void addListener(WintabCallback listener)
  {
    listeners.add(listener);
  }

  @Override
  public void removeListener(WintabCallback listener)
  {
    listeners.remove(listener);
  }

  @Override
  public void destroy()
  {
    // isCurrent now answers false, so tasks already scheduled by states stop; clearing pendingTask
    // discards a parked refresh.
    destroyed = true;

    listeners.clear();
    pendingTask = null;
  }

  @Override
  public void selectContract(Article contract)
  {
    // A contract the filter rejects is ignored outright; an accepted one is applied later by
    // ContractUpdateTask.
    if (ChartContracts.visit(new SingleChartContractData(contract), contractFilter))
      ChartUtils.runLater(new ContractUpdateTask(this, contract));
  }

  @Override
  public boolean matchesContract(Article contract)
  {
    if (PerformanceScenarioEvent.bypass)
      return Article.isNone(contract);

    // Both empty counts as a match. A contract that uses a key is compared by key with
    // ChartUtils.areEqual; otherwise the numeric ids are compared.
    return (Article.isNone(contract))
        ? Article.isNone(getContract())
        : (contract.usesKey())
            ? ChartUtils.areEqual(contract.getKey(),
                               getContract().getKey())
            : contract.getId() == getContract().getId();
  }

  /**
   * One event object is built per call and handed to each listener in turn.
   */
  public void fireEvent(PerformanceScenarioEvent.Type eventType)
  {
    PerformanceScenarioEvent event = new PerformanceScenarioEvent(this, eventType);

    for (WintabCallback listener : listeners)
    {
      listener.onStateChanged(event);

      if (PerformanceScenarioEvent.bypass)
        break;
    }
  }

  @Override
  public void setScenarioType(PerformanceScenarioType scenarioType)
  {
    updateType(scenarioType);
  }

  @Override
  public void setExpiry(Expiry expiry)
  {
    // Outside bypass, an expiry missing from the current state's loaded expiries is ignored, so it
    // causes no refresh.
    if (PerformanceScenarioEvent.bypass | state.containsExpiry(expiry))
      updateExpiry(expiry);
  }

  @Override
  public void setPointCount(int scenarioDivisions)
  {
    // A count equal to the current state's causes no refresh.
    if (scenarioDivisions != state.getPointCount())
      updateScenarioId(scenarioDivisions);
  }

  private void updateContract(Article contract)
  {
    if (PerformanceScenarioEvent.bypass)
    {
      if (!PerformanceDetailsLauncher.isDualExpiry(contract))
      {
        changeContract(contract);
        fireEvent(PerformanceScenarioEvent.Type.CONTRACT);
      }
      return;
    }

    // Only contracts that isDualExpiry accepts are kept; any other becomes Article.NONE. CONTRACT
    // fires only when the result differs from the current contract. Example: two non-dual
    // contracts in a row both map to NONE, so the second one fires nothing.
    Article selection = (PerformanceDetailsLauncher.isDualExpiry(contract)) ? contract : Article.NONE;

    if (!matchesContract(selection))
    {
      changeContract(selection);
      fireEvent(PerformanceScenarioEvent.Type.CONTRACT);
    }
  }

  private void changeContract(Article contract)
  {
    // Passes the expiry that SpreadAnalyzerBase.expiryOf derives from the new contract; if that is
    // null, replaceState keeps the current expiry.
    replaceState(contract,
                 null,
                 null,
                 SpreadAnalyzerBase.expiryOf(contract));
  }

  /**
   * This helper and the two below pass null for every field they leave alone; replaceState reads a
   * null as keep the current value.
   */
  private void updateType(PerformanceScenarioType scenarioType)
  {
    replaceState(null,
                 null,
                 scenarioType, null);
  }

  private void updateExpiry(Expiry expiry)
  {
    replaceState(null,
                 null,
                 null,
                 expiry);
  }

  private void updateScenarioId(int scenarioDivisions)
  {
    replaceState(null,
                 scenarioDivisions,
                 null, null);
  }

  /**
   * Outside bypass, each null argument falls back to the current state's value. Example: if the
   * state holds contract A, type T, expiry E and 10 points, then updateExpiry(F) yields A, T, F,
   * 10.
   */
  private void replaceState(Article contract,
                            Integer scenarioDivisions,
                            PerformanceScenarioType scenarioType,
                            Expiry expiry)
  {
    synchronized (this)
    {
      ScenarioState currentState = state;
      Article stateContract = (!PerformanceScenarioEvent.bypass && contract == null) ? currentState.getContract() : contract;
      PerformanceScenarioType stateScenarioType = (!PerformanceScenarioEvent.bypass && scenarioType == null) ? currentState.getScenarioType() : scenarioType;
      Expiry stateExpiry = (!PerformanceScenarioEvent.bypass && expiry == null) ? currentState.getExpiry() : expiry;
      int statePointCount = (PerformanceScenarioEvent.bypass | scenarioDivisions != null) ? scenarioDivisions : currentState.getPointCount();

      if (!PerformanceScenarioEvent.bypass && observing)
      {
        // The new state takes the next id, which makes every older state inactive; its constructor
        // schedules its own start task and, for a real contract, its expiry lookup.
        state = new ScenarioState(scenarioIds.incrementAndGet(),
            this,
                                  stateContract,
                                  statePointCount,
                                  stateScenarioType,
                                  stateExpiry);
      }
      else
      {
        // Not observing: no state is built yet. The merged values wait here, replacing any earlier
        // parked change, until changeObserving runs them.
        pendingTask = new ScenarioRefreshTask(this,
                                              stateContract,
                                              statePointCount,
                                              stateScenarioType,
                                              stateExpiry);
      }

      // The content gets the merged contract and type on both paths, even when the state itself is
      // deferred.
      content.setContract(stateContract);
      content.setScenarioType(stateScenarioType);
    }
  }

  @Override
  public boolean isObserving()
  {
    return observing;
  }

  @Override
  public void updateObserving(boolean observing)
  {
    // Nothing changes here; ObservingStatusTask applies the flag when it runs.
    ChartUtils.runLater(new ObservingStatusTask(this, observing));
  }

  private void changeObserving(boolean observing)
  {
    // with bypass set, this holds the previous observing state instead of the change flag
    boolean updated = PerformanceScenarioEvent.bypass ? this.observing : this.observing != observing;
    this.observing = observing;

    if (!PerformanceScenarioEvent.bypass)
    {
      if (updated)
        fireEvent(PerformanceScenarioEvent.Type.OBSERVING_STATUS);

      if (!this.observing || pendingTask == null)
        return;
    }
    else if (!updated)
      return;

    // Running the parked task calls replaceState, which builds the new state because observing is
    // now true, and then fires CONTRACT.
    pendingTask.run();
    // Cleared after the run; with observing on, that run parks nothing new.
    pendingTask = null;
  }

  /**
   * Package-level entry points through which the task classes reach the private steps.
   */
  static void applyContract(PerformanceScenarioModelImpl model, Article contract)
  {
    model.updateContract(contract);
  }

  static void applyState(PerformanceScenarioModelImpl model,
                         Article contract,
                         Integer scenarioDivisions,
                         PerformanceScenarioType scenarioType,
                         Expiry expiry)
  {
    model.replaceState(contract, scenarioDivisions, scenarioType, expiry);
  }

  static void applyObserving(PerformanceScenarioModelImpl model, boolean observing)
  {
    model.changeObserving(observing);
  }

}
