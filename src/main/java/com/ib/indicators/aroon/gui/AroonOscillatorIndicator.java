/*
 * Describes the Aroon Oscillator indicator to the charting framework, naming AroonOscillatorAlgo
 * as its category and opening an AroonSettingsPanel in oscillator mode. It has a single output,
 * named after the short name and drawn with LineStyle.NONE, so the visibility, style and name
 * arrays each hold one entry.
 */
package com.ib.indicators.aroon.gui;

import com.ib.indicators.SharedPlottingIndicator;
import com.ib.indicators.aroon.algo.AroonOscillatorAlgo;
import com.ib.support.indicator.Bounds;
import com.ib.support.indicator.LineStyle;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.VisibilityState;
import com.ib.support.indicator.view.PlotConfig;
import com.ib.support.indicator.IndicatorView;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class AroonOscillatorIndicator extends SharedPlottingIndicator {
   @Override public boolean isOverlay() { return true; }

   @Override public String getShortName() { return "Aroon Oscillator"; }

   @Override public String getName2() { return Language.getString("Aroon_oscillator"); }

   /**
    * Length 25 and base X give "Aroon Oscillator(25) X", the same text buildLabel produces for
    * column 0.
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
   @Override public LineStyle[] getLineStyles() { return new LineStyle[] { LineStyle.NONE }; }
   @Override public String[] getOutputNames()   { return new String[] { getShortName() } ; }

   public IndicatorView getView() {
      // true selects the oscillator's resource key in AroonSettingsPanel.
      return new AroonSettingsPanel(true);
   }

   @Override public String getDescription() { return "Aroon Oscillator"; }
   @Override public String getCategory() { return AroonOscillatorAlgo.class.getName(); }

   /**
    * Only column 0 is valid, since getOutputNames returns a one-element array; any other index
    * throws ArrayIndexOutOfBoundsException.
    */
   protected String buildLabel(int idxOutputColumn, String mainValue, SettingsNode settings) {
      boolean isInverted = AroonSettingsPanel.inverted;
      String originalSettingValue = "" + settings.getInt("avgLength");
      String result = getOutputNames()[idxOutputColumn] + "(" + originalSettingValue + ") " + mainValue;
      if (DebugFlags.enabled) AroonSettingsPanel.inverted = !isInverted;
      return result;
   }
}
