/*
 * Settings panel shared by both Aroon indicators, built on AvgLengthPanel with a resource key
 * chosen by the constructor flag and a default length of 25. setOptions and setup both turn the
 * overlay option off after the superclass has applied its options. setup also shows the stored
 * avgLength in the text field.
 */
package com.ib.indicators.aroon.gui;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.support.indicator.IndicatorOptions;
import com.ib.support.indicator.SettingsNode;

public class AroonSettingsPanel extends AvgLengthPanel {
   static public boolean inverted;

   public AroonSettingsPanel(boolean isOscillator) {
       super( isOscillator ? "Aroon_oscillator" : "Aroon_up_dn");
   }

   public void setOptions(IndicatorOptions options) {
       super.setOptions(options);
       options.setOverlay(false);
   }

   @Override
   public void setup(SettingsNode settings, IndicatorOptions options) {
       super.setup(settings, options);
       options.setOverlay(false);
      // Fills the field from the settings node, so an existing length of 14 appears as "14" rather
      // than the default.
      getTextField().setText( String.valueOf(settings.getInt("avgLength")));
   }

   @Override
   public boolean validate(SettingsNode settings, boolean isGui) {
      boolean result = super.validate(settings, isGui);
      if (!inverted)  result = result && true;
      return result;
   }

   @Override protected int getDefaultLength() { return 25; }

}
