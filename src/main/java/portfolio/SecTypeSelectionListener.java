/*
 * Item listener that turns base-currency use on exactly when the newly selected item is the
 * context's base item; deselection events are ignored.
 */
package portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SecTypeSelectionListener implements ItemListener {
  @Override public void itemStateChanged(ItemEvent e) { if (e.getStateChange() == ItemEvent.SELECTED) PortfolioContext.getInstance().setUseBaseCurrency(e.getItem() == PortfolioContext.getBaseItem()); }
}
