/*
 * Point visitor that appends each visited curve point's value to the owning chart's series, looked
 * up through ProbabilityChart.seriesOf on every visit.
 */
package com.ib.chart.probabilitylab.gui;

import feature.probabilitylab.calc.CurvePoint;
import feature.probabilitylab.calc.PointVisitor;

class SeriesCollector implements PointVisitor {
  final ProbabilityChart owner;

  SeriesCollector(ProbabilityChart owner) {
    this.owner = owner;
  }

  @Override
  public void visit(CurvePoint curve) {
    ProbabilityChart.seriesOf(owner).add(curve.getValue());
  }
}
