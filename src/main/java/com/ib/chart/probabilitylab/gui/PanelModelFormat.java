/*
 * Number format that fetches its model from the owning ProbabilityPanel, through
 * ProbabilityPanel.modelOf, on every format call.
 */
package com.ib.chart.probabilitylab.gui;

import feature.probabilitylab.model.ProbabilityModel;

class PanelModelFormat extends ProbabilityNumberFormat {
  final ProbabilityPanel owner;

  PanelModelFormat(ProbabilityPanel owner) {
    this.owner = owner;
  }

  @Override
  public ProbabilityModel getModel() {
    return ProbabilityPanel.modelOf(owner);
  }
}
