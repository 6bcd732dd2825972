/*
 * Runnable that refreshes its owning chart through ProbabilityChart.refresh each time it runs.
 */
package com.ib.chart.probabilitylab.gui;

class ChartRefreshTask implements Runnable {
  final ProbabilityChart owner;

  ChartRefreshTask(ProbabilityChart owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProbabilityChart.refresh(owner);
  }
}
