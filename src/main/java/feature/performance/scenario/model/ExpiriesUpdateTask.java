/*
 * Scheduled by a new ScenarioState that has a real contract. It loads that contract's expiries,
 * drops the chosen expiry if it is no longer among them, reports EXPIRIES, and then starts the
 * scan for whatever expiry remains.
 */
package feature.performance.scenario.model;

import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;

class ExpiriesUpdateTask implements Runnable
{
  final ScenarioState state;

  ExpiriesUpdateTask(ScenarioState s)
  {
    state = s;
  }

  @Override
  public void run()
  {
    ScenarioState that = state;

    if (!PerformanceScenarioEvent.bypass)
    {
      // A state replaced by a newer one, or one whose model is destroyed, stops here before
      // touching listeners.
      if (!ScenarioState.isStateActive(that))
        return;

      ScenarioState.assignExpiries(that, SpreadAnalyzerUtils.expiriesFor(state.getContract()));

      if (state.getExpiry() != null)
      {
        if (!state.getExpiries().contains(state.getExpiry()))
          ScenarioState.assignExpiry(state, null);

        ScenarioState.fireStateEvent(state, PerformanceScenarioEvent.Type.EXPIRIES);
      }
      else
        ScenarioState.fireStateEvent(state, PerformanceScenarioEvent.Type.EXPIRIES);
    }

    // Also runs with a null expiry; startScan checks again that the state is still current.
    ScenarioState.requestScan(state, state.getExpiry());
  }
}
