/*
 * A compact, dark combo box of expiries backed by an ExpiryComboModel and drawn by a
 * SkewListCellRenderer. formatValue gives outside callers the label text for any value.
 */
package feature.volatilitylab.skew;

import feature.font.FontSet;
import feature.volatilitylab.base.ExpiryComboModel;

import java.awt.Color;
import java.awt.Dimension;

import veldaren.StyledComboBox;

import jutils.DateFormatter;

import optionmodel.Expiry;

final class ExpiryComboBox extends StyledComboBox<Expiry> {
   private ExpiryComboBox(ExpiryComboModel model) {
      super(model);
      this.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
      this.putClientProperty("DISABLE_FOCUS_GLOW", Boolean.TRUE);
      this.setBackground(Color.DARK_GRAY);
      this.setRenderer(new SkewListCellRenderer(this, model));
      this.setFont(FontSet.of(this).getSmallFont());
   }

   /**
    * The marker is ignored and callers pass null; this only opens the private constructor to the
    * views of this package.
    */
   ExpiryComboBox(ExpiryComboModel model, Object marker) {
      this(model);
   }

   /**
    * Capping the maximum at the preferred size keeps stretching layouts from widening the box.
    */
   @Override
   public Dimension getMaximumSize() {
      return this.getPreferredSize();
   }

   static String formatValue(ExpiryComboBox box, Object value) {
      return box.formatLabel(value);
   }

   /**
    * With controlFlag at zero, text of exactly eight characters goes through DateFormatter with
    * argument 40. Any other length is shown as its plain string, including a null value, which
    * String.valueOf turns into the four-character "null".
    */
   private String formatLabel(Object value) {
      String text = String.valueOf(value);
      return OptionSkewMode.controlFlag == 0 && text.length() == 8 ? DateFormatter.format(String.valueOf(value), 40) : String.valueOf(value);
   }

}
