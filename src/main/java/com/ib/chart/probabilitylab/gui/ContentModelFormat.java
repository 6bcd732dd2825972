/*
 * Number format that fetches its model from the owning ProbabilityContent, through
 * ProbabilityContent.modelOf, on every format call.
 */
package com.ib.chart.probabilitylab.gui;

import feature.probabilitylab.model.ProbabilityModel;

class ContentModelFormat extends ProbabilityNumberFormat {
  final ProbabilityContent owner;

  ContentModelFormat(ProbabilityContent owner) {
    this.owner = owner;
  }

  @Override
  public ProbabilityModel getModel() {
    return ProbabilityContent.modelOf(owner);
  }
}
