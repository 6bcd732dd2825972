/*
 * Second stage of a scan: it passes the provider's response to the state that asked for it, which
 * schedules a ScanResultTask to store it and report SCAN.
 */
package feature.performance.scenario.model;

import jalrotor.models.ResultCallback;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;

class ScanResultCallback implements ResultCallback<SpreadAnalyzerResponse>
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
