/*
 * Last stage of a scan, run from the schedule. If its state is still current, it wraps the
 * response with that state's scenario type and contract, stores the result as the state's label
 * values, and reports SCAN.
 */
package feature.performance.scenario.model;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;

class ScanResultTask implements Runnable
{
  final ScenarioState state;
  final SpreadAnalyzerResponse scanResult;

  ScanResultTask(ScenarioState s, SpreadAnalyzerResponse r)
  {
    state = s;
    scanResult = r;
  }

  @Override
  public void run()
  {
    ScenarioState that = state;

    if (!PerformanceScenarioEvent.bypass)
    {
      // A replaced state keeps no result and fires no event for it.
      if (!ScenarioState.isStateActive(that))
        return;

      ScenarioState.assignScanResult(that, new PerformanceScenarioValues(state.getScenarioType(),
                                                                         that.getContract(),
                                                                         scanResult));
    }

    ScenarioState.fireStateEvent(that, PerformanceScenarioEvent.Type.SCAN);
  }
}
