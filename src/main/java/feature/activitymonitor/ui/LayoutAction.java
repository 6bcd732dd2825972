/*
 * Action that, when fired, calls onLayout on the positions table it was created for.
 */
package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

class LayoutAction extends BaseAction {
   final PortfolioPositionsTable table;

   LayoutAction(PortfolioPositionsTable table, String name) {
      super(name);
      this.table = table;
   }

   @Override
   public void onAction(ActionEvent e) {
      this.table.onLayout();
   }
}
