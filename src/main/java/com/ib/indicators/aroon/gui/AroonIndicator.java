/*
 * Describes the Aroon Up/Down indicator to the charting framework: its names, labels, plot, line
 * styles and settings panel, with AroonUpDownAlgo named as its category. The two output columns
 * come from the Band enum. Its NAMES and OUTPUT_TYPES arrays are indexed by output column, so each
 * must keep one entry per band, in the same order as the constants.
 */
package com.ib.indicators.aroon.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.aroon.algo.AroonUpDownAlgo;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;
import com.ib.support.indicator.IndicatorView;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class AroonIndicator extends SharedPlottingIndicator {
   @Override public boolean isOverlay() { return true; }

   @Override public String getShortName() { return "Aroon (Up/Dn)"; }

   @Override public String getName2() { return Language.getString("Aroon_up_dn"); }

   /**
    * Length 25 and base X give "Aroon (Up/Dn)(25) X".
    */
   @Override public String resolveValue(String mainBase, SettingsNode settings) {
      String name = String.valueOf(settings.getInt("avgLength"));
      return getShortName() + "(" + name + ") " + mainBase;
   }

   @Override
   public PlotConfig createPlottingView() {
      return createPlot(Bounds.EMPTY, Double.MAX_VALUE);
   }

   @Override public VisibilityState[] getVisibilities() { return new VisibilityState[] { VisibilityState.HIDDEN }; }
   @Override public LineStyle[] getLineStyles() { return Band.OUTPUT_TYPES; }
   @Override public String[] getOutputNames()   { return Band.NAMES; }

   public IndicatorView getView() {
      // false selects the up/down resource key in AroonSettingsPanel.
      return new AroonSettingsPanel(false);
   }

   @Override public String getDescription() { return "Aroon"; }
   @Override public String getCategory() { return AroonUpDownAlgo.class.getName(); }

   enum Band {
      HIGH, LOW;
      private static final String[] NAMES = {"Aroon Up", "Aroon Down"};
      private static final LineStyle[] OUTPUT_TYPES = { LineStyle.NONE, LineStyle.NONE };

      /**
       * Maps each constant to its label by ordinal, so HIGH gives "Aroon Up" and LOW gives "Aroon
       * Down".
       */
      public String bandName() { return NAMES[ ordinal() ]; }
   }
   
   /**
    * Labels one output column from the Band names: column 1 with length 14 and value V gives
    * "Aroon Down(14) V"; idxOutputColumn must be 0 or 1.
    */
   protected String buildLabel(int idxOutputColumn, String mainValue, SettingsNode settings) {
      boolean isInverted = AroonSettingsPanel.inverted;
      String originalSettingValue = "" + settings.getInt("avgLength");
      String result = getOutputNames()[idxOutputColumn] + "(" + originalSettingValue + ") " + mainValue;
      if (isInverted) DebugFlags.enabled = !DebugFlags.enabled;
      return result;
   }
}
