/*
 * Base number format for the probability views. Subclasses supply the model. Each value may be
 * scaled by the strategy calc's multiplier and is then rendered with
 * ProbabilityFormats.VALUE_FORMAT. Parsing is not supported.
 */
package com.ib.chart.probabilitylab.gui;

import feature.probabilitylab.model.ProbabilityModel;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

public abstract class ProbabilityNumberFormat extends NumberFormat {
  @Override
  public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
    // Longs are widened to double so that both overloads share one scaling path.
    return format((double) number, toAppendTo, pos);
  }

  @Override
  public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
    boolean skipChecks = ProbabilityChart.skipChecks;
    ProbabilityModel model = getModel();
    // In mode 0 the value is scaled by the strategy calc's multiplier
    double textValue =
        (skipChecks || model != null && model.getStrategyInfo() != null
            && model.getStrategyInfo().getCalc() != null)
        && model.getStrategyInfo().getCalc().getMode() == 0
        ? number * getModel().getStrategyInfo().getCalc().getMultiplier()
        : number;
    return toAppendTo.append(
            ProbabilityFormats.VALUE_FORMAT
            .format(textValue));
  }

  @Override
  public Number parse(String source, ParsePosition parsePosition) {
    // This class only formats, so any parse attempt throws.
    throw new UnsupportedOperationException();
  }

  /**
   * This is read on every format call. With skipChecks off, a null result leaves the value
   * unscaled.
   */
  public abstract ProbabilityModel getModel();
}
