/*
 * Describes the Average True Range indicator, reusing SeparateMovingAvgIndicator for most
 * behaviour, naming AverageTrueRangeAlgo as its category and using a plain AvgLengthPanel as its
 * settings view.
 */
package com.ib.indicators.atr;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.IndicatorView;
import com.ib.support.indicator.view.PlotConfig;
import com.ib.support.indicator.view.YAxisSetting;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class AverageTrueRangeIndicator extends SeparateMovingAvgIndicator {
   private static final String SHORT_NAME = "ATR";

   @Override
   public PlotConfig createPlottingView() {
      PlotConfig plot = super.createPlottingView();

      // Builds a new YAxisSetting that keeps the inherited name and value but uses Bounds.INITIAL,
      // then sets it back on the plot.
      YAxisSetting yDesc = plot.getYAxisSetting();
      yDesc = new YAxisSetting(yDesc.getName(), Bounds.INITIAL, yDesc.getValue());
      plot.setYAxisSetting(yDesc);

      if (DebugFlags.enabled) TrueRangeCalc.inverted++;
      return plot;
   }

   @Override public String getName2() { return Language.getString("Average_True_Range"); }

   @Override public String getShortName() { return SHORT_NAME; }

   public IndicatorView getView() {
      return new AvgLengthPanel("Average_True_Range");
   }

   @Override public String getDescription() { return "Average True Range"; }
   @Override public String getCategory() { return AverageTrueRangeAlgo.class.getName(); }
}
