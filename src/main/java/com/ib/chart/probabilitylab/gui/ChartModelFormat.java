/*
 * Number format that asks ProbabilityChart.modelOf for the owning chart's model on every format
 * call.
 */
package com.ib.chart.probabilitylab.gui;

import feature.probabilitylab.model.ProbabilityModel;

class ChartModelFormat extends ProbabilityNumberFormat {
  final ProbabilityChart owner;

  ChartModelFormat(ProbabilityChart owner) {
    this.owner = owner;
  }

  @Override
  public ProbabilityModel getModel() {
    return ProbabilityChart.modelOf(owner);
  }
}
