/*
 * One snapshot of a scenario: its contract, point count and scenario type are fixed, while the
 * expiries, the chosen expiry and the scan result are filled in by scheduled tasks. Construction
 * schedules a SCENARIO report and, for a real contract, an expiry lookup that goes on to start a
 * scan through the shared cached provider. Each task and event first asks the model whether this
 * state's id is still current, so a replaced state goes quiet. The static helpers let the
 * package's task and callback classes reach the private steps.
 */
package feature.performance.scenario.model;

import com.ib.chart.spreadanalyzer.business.RiskNavCache;
import com.ib.chart.spreadanalyzer.business.RiskNavProvider;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.scenario.PerformanceScenarioType;

import feature.spreadanalyzer.SpreadAnalyzerState;

import java.util.Collections;
import java.util.Set;

import jclient.Article;

import jutils.ChartUtils;

import obtator.jutils.DebugFlags;

public class ScenarioState implements PerformanceScenarioData
{
  /**
   * Static, so every state and ScanRequestCallback go through the same RiskNavCache wrapper.
   */
  private static final RiskNavProvider spreadAnalyzer =
                                                      new RiskNavCache(
                                                          new SpreadAnalyzerRiskNav());

  /**
   * Compared with the model's id counter by isActive; a newer state always has a larger id.
   */
  private final int id;

  private final PerformanceScenarioModelImpl model;

  /**
   * Passed with every scan request this state makes.
   */
  private final SpreadAnalyzerState analysisData = new SpreadAnalyzerState();

  private final Article contract;
  /**
   * Holds the point count: getPointCount returns it, and it goes to the provider with each scan
   * request.
   */
  private final int scenarioIndex;
  private final PerformanceScenarioType scenarioType;

  /**
   * Null until a ScanResultTask stores a result; getLabelProvider returns it unchanged.
   */
  private PerformanceScenarioValues scanResult;
  private Expiry expiry;
  /**
   * Empty until ExpiriesUpdateTask loads it, so containsExpiry answers false before then.
   */
  private Set<Expiry> expiries = Collections.emptySet();

  public int getId()
  {
    return id;
  }

  @Override
  public Article getContract()
  {
    return contract;
  }

  @Override
  public PerformanceScenarioType getScenarioType()
  {
    return scenarioType;
  }

  @Override
  public PerformanceScenarioValues getLabelProvider()
  {
    return scanResult;
  }

  @Override
  public int getPointCount()
  {
    return scenarioIndex;
  }

  public Expiry getExpiry()
  {
    return expiry;
  }

  public Set<Expiry> getExpiries()
  {
    return expiries;
  }

  public ScenarioState(int si,
                       PerformanceScenarioModelImpl m,
                       Article c,
                       int sd,
                       PerformanceScenarioType t,
                       Expiry e)
  {
    id = si;

    model = m;
    contract = c;
    scenarioIndex = sd;
    scenarioType = t;
    expiry = e;

    scheduleInitialUpdate();
    scheduleExpiryCheck();

    if (DebugFlags.enabled)
    {
      PerformanceScenarioEvent.bypass = !PerformanceScenarioEvent.bypass;
    }
  }

  private void scheduleInitialUpdate()
  {
    ChartUtils.schedule(new ScenarioStartTask(this));
  }

  private void scheduleExpiryCheck()
  {
    // An empty contract has no expiries to load, so no lookup is scheduled and hence no scan
    // either.
    if (!Article.isNone(contract))
    {
      ChartUtils.schedule(new ExpiriesUpdateTask(this));
    }
  }

  /**
   * The expiry may be null when none is chosen and is passed on as is; a replaced state requests
   * nothing.
   */
  private void startScan(Expiry expiry)
  {
    if (!isActive())
      return;

    ScanRequestCallback workspace = new ScanRequestCallback(this);

    spreadAnalyzer.requestScans(workspace,
                                null,
                                contract,
                                expiry,
                                scenarioIndex,
                            scenarioType.getDomainRangePriceChangePercentage(),
                                analysisData);
  }

  /**
   * The response is stored by a scheduled ScanResultTask, not inside the provider's callback.
   */
  private void deliverScanResult(SpreadAnalyzerResponse result)
  {
    ChartUtils.schedule(new ScanResultTask(this, result));
  }

  private void fireEvent(PerformanceScenarioEvent.Type eventType)
  {
    // Outside bypass, events from a replaced state are dropped.
    if (!PerformanceScenarioEvent.bypass && !isActive())
      return;

    model.fireEvent(eventType);
  }

  private boolean isActive()
  {
    return model.isCurrent(id);
  }

  public boolean containsExpiry(Expiry e)
  {
    return expiries.contains(e);
  }

  static boolean isStateActive(ScenarioState state)
  {
    return state.isActive();
  }

  static void fireStateEvent(ScenarioState state, PerformanceScenarioEvent.Type eventType)
  {
    state.fireEvent(eventType);
  }

  /**
   * Replaces the whole set; the caller's set object is kept as the state's expiries.
   */
  static void assignExpiries(ScenarioState state, Set<Expiry> expiries)
  {
    state.expiries = expiries;
  }

  static void assignExpiry(ScenarioState state, Expiry expiry)
  {
    state.expiry = expiry;
  }

  static void requestScan(ScenarioState state, Expiry expiry)
  {
    state.startScan(expiry);
  }

  static void forwardScanResult(ScenarioState state, SpreadAnalyzerResponse result)
  {
    state.deliverScanResult(result);
  }

  static RiskNavProvider getSpreadAnalyzer()
  {
    return spreadAnalyzer;
  }

  static void assignScanResult(ScenarioState state, PerformanceScenarioValues scanResult)
  {
    state.scanResult = scanResult;
  }

}
