/*
 * Combo box model over orders filter types that also supplies the short text of the selected
 * filter, or null when nothing is selected.
 */
package feature.activitymonitor.ui;

import javax.swing.DefaultComboBoxModel;

import veldaren.plaf.ShortTextProvider;

class FilterComboModel extends DefaultComboBoxModel implements ShortTextProvider {
   public FilterComboModel(OrdersFilterType[] items) {
      super(items);
   }

   @Override
   public String getShortText() {
      OrdersFilterType filter = (OrdersFilterType)this.getSelectedItem();
      return filter == null ? null : filter.getShortText();
   }
}
