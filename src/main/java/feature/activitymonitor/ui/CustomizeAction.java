package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * Menu action that forwards to the trades view's onCustomize.
 */
class CustomizeAction extends BaseAction {
   final TradesActivityView owner;

   CustomizeAction(TradesActivityView owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public void onAction(ActionEvent e) {
      this.owner.onCustomize();
   }
}
