package feature.performance.scenario.model;

import jalrotor.models.Workspace2;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;

/**
 * Hands the response back to its state, which reschedules it before use.
 */
class ScanResultCallback implements Workspace2<SpreadAnalyzerResponse>
{
  final ScanRequestCallback parent;

  ScanResultCallback(ScanRequestCallback p)
  {
    parent = p;
  }

  @Override
  public void execute(SpreadAnalyzerResponse r)
  {
    ScenarioState.forwardScanResult(parent.state, r);
  }

}
