/*
 * Parked state change that replaceState creates while the model is not observing. changeObserving
 * runs it once observing turns on; it replays the merged values through replaceState and then
 * fires CONTRACT.
 */
package feature.performance.scenario.model;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.scenario.PerformanceScenarioType;

import jclient.Article;

class ScenarioRefreshTask implements Runnable
{
  final Article contract;
  final int scenarioId;
  final PerformanceScenarioType scenarioType;
  final Expiry expiry;

  final PerformanceScenarioModelImpl model;

  ScenarioRefreshTask(PerformanceScenarioModelImpl m, Article c, int si, PerformanceScenarioType t, Expiry e)
  {
    model = m;
    contract = c;
    scenarioId = si;
    scenarioType = t;
    expiry = e;
  }

  @Override
  public void run()
  {
    // The model is observing by the time this runs, so this replaceState builds the new state
    // directly.
    PerformanceScenarioModelImpl.applyState(model, contract, scenarioId, scenarioType, expiry);
    model.fireEvent(PerformanceScenarioEvent.Type.CONTRACT);
  }
}
