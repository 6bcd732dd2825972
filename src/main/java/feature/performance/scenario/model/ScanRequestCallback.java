/*
 * First stage of a scan. It receives the request prepared for a state, fills in the limit and
 * price range from the scenario type, and enables it. It then asks the shared provider for
 * risk-nav results, which ScanResultCallback passes back. A state replaced in the meantime stops
 * the chain.
 */
package feature.performance.scenario.model;

import jalrotor.models.ResultCallback;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;

class ScanRequestCallback implements ResultCallback<SpreadAnalyzerRequest>
{
  final ScenarioState state;

  ScanRequestCallback(ScenarioState s)
  {
    state = s;
  }

  @Override
  public void execute(SpreadAnalyzerRequest request)
  {
    if (!PerformanceScenarioEvent.bypass)
    {
      if (!ScenarioState.isStateActive(state))
        return;

      request.setLimit(state.getScenarioType().getPercentageCount());

      request.setPriceRange(state.getScenarioType().getDomainRangePriceChangePercentages());
      request.setEnabled(true);
    }

    ScanResultCallback workspace = new ScanResultCallback(this);

    if (ScenarioState.isStateActive(state))
      ScenarioState.getSpreadAnalyzer().requestRiskNav(workspace, null, request);
  }
}
