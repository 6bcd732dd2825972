/*
 * Point visitor that adds up to three points per curve point through ProbabilityChart.addPoint:
 * the base density, the primary strategy value, and a result point. The result point combines a
 * strategy value, a lower value and the base cumulative value. A point is added only when its
 * value passes ChartUtils.isValid, except the result point when skipChecks is set.
 */
package com.ib.chart.probabilitylab.gui;

import feature.probabilitylab.calc.CurvePoint;
import feature.probabilitylab.calc.PdfCalc;
import feature.probabilitylab.calc.PointVisitor;
import feature.probabilitylab.calc.StrategyCalc;

import jutils.ChartUtils;

import org.jfree.data.xy.XYSeries;

class SeriesPlotter implements PointVisitor {
  final ProbabilityChart owner;
  final PdfCalc baseCalc;
  final XYSeries baseSeries;
  final StrategyCalc primaryCalc;
  final XYSeries primarySeries;
  final StrategyCalc secondaryCalc;
  final XYSeries resultSeries;

  SeriesPlotter(ProbabilityChart owner, PdfCalc baseCalc, XYSeries baseSeries,
                StrategyCalc primaryCalc, XYSeries primarySeries, StrategyCalc secondaryCalc, XYSeries resultSeries) {
    this.owner = owner;
    this.baseCalc = baseCalc;
    this.baseSeries = baseSeries;
    this.primaryCalc = primaryCalc;
    this.primarySeries = primarySeries;
    this.secondaryCalc = secondaryCalc;
    this.resultSeries = resultSeries;
  }

  @Override
  public void visit(CurvePoint curve) {
    // The flag is read once, so a single visit sees one setting throughout.
    boolean skipNonVisibleChecksFlag = ProbabilityChart.skipChecks;
    // The density is also passed as the last two arguments for the base and primary points.
    double dateValue = baseCalc.density(curve);
    if (ChartUtils.isValid(dateValue)) {
      ProbabilityChart.addPoint(baseSeries, curve, dateValue, dateValue, dateValue);
    }
    StrategyCalc calc = primaryCalc;
    // With skipChecks set, the primary series gets no point, and the result point is built from
    // primaryCalc instead of secondaryCalc.
    if (!skipNonVisibleChecksFlag) {
      if (calc != null) {
        double expValue = calc.value(curve);
        if (ChartUtils.isValid(expValue)) {
          ProbabilityChart.addPoint(primarySeries, curve, expValue, dateValue, dateValue);
        }
      }
      calc = secondaryCalc;
      if (calc == null) {
        return;
      }
    }
    double s = calc.value(curve);
    // Under skipChecks the value doubles as its own lower value and is added unchecked. Otherwise
    // an invalid value ends the visit, and the lower value comes from primaryCalc.baseValue.
    double lower = s;
    if (!skipNonVisibleChecksFlag) {
      if (!ChartUtils.isValid(s)) {
        return;
      }
      lower = primaryCalc.baseValue(curve);
    }
    double gamma = baseCalc.cumulative(curve);
    ProbabilityChart.addPoint(resultSeries, curve, s, lower, gamma);
  }
}
