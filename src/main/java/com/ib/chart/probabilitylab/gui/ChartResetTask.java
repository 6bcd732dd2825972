/*
 * Runnable that resets its owning chart through ProbabilityChart.reset each time it runs.
 */
package com.ib.chart.probabilitylab.gui;

class ChartResetTask implements Runnable {
  final ProbabilityChart owner;

  ChartResetTask(ProbabilityChart owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProbabilityChart.reset(owner);
  }
}
