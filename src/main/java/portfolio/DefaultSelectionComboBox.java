/*
 * Combo box that, when added to a displayable hierarchy, selects the context's base item or its
 * other item to match the current base-currency setting.
 */
package portfolio;

import javax.swing.JComboBox;

@SuppressWarnings("serial") final class DefaultSelectionComboBox extends JComboBox {
  DefaultSelectionComboBox(Object[] items) { super(items); }
  
  @Override public void addNotify() { super.addNotify(); setSelectedItem(PortfolioContext.getInstance().isUsingBaseCurrency() ? PortfolioContext.getBaseItem() : PortfolioContext.getOtherItem()); }
}
