package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorFeature;

import belvalio.BladeTabsType;

import veldaren.ThemedPopupMenu;
import veldaren.plaf.BaseTabPanel;

import trader.action.BaseAction;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Activity tab whose popup menu opens orders, trades or trades-summary content in the same page.
 */
public class ActivityMonitorTab extends BaseTabPanel {
   private BaseAction ordersAction;
   private BaseAction tradesAction;
   private BaseAction tradesSummaryAction;

   public ActivityMonitorTab(TabPage page) {
      super(page);
   }

   @Override
   public boolean canClose() {
      return true;
   }

   @Override
   public boolean canDetach() {
      return true;
   }

   @Override
   public boolean canRename() {
      return false;
   }

   @Override
   public boolean accepts(TabContent cont) {
      return cont.isOfType(BladeTabsType.ACTIVITY);
   }

   /**
    * Each action is created once and reused, so every rebuild of the popup holds the same action
    * instances.
    */
   @Override
   protected ThemedPopupMenu createPopupMenu() {
      ThemedPopupMenu popupMenu = new ThemedPopupMenu();
      popupMenu.add(this.getOrdersAction());
      popupMenu.add(this.getTradesAction());
      popupMenu.add(this.getTradesSummaryAction());
      popupMenu.setThemeKey("Classic");
      return popupMenu;
   }

   private BaseAction getOrdersAction() {
      if (this.ordersAction == null) {
         this.ordersAction = this.createAction(ActivityMonitorContentType.ORDERS);
      }

      return this.ordersAction;
   }

   private BaseAction getTradesAction() {
      if (this.tradesAction == null) {
         this.tradesAction = this.createAction(ActivityMonitorContentType.TRADES);
      }

      return this.tradesAction;
   }

   private BaseAction getTradesSummaryAction() {
      if (this.tradesSummaryAction == null) {
         this.tradesSummaryAction = this.createAction(ActivityMonitorContentType.TRADES_SUMMARY);
      }

      return this.tradesSummaryAction;
   }

   /**
    * Each action's label is the content type's display name.
    */
   private BaseAction createAction(ActivityMonitorContentType contentType) {
      ContentTypeAction action = new ContentTypeAction(this, contentType.displayName(), contentType);
      return action;
   }

   /**
    * Content is bound to the page only after it has been inserted at the tab's insert index.
    */
   private void openContent(ActivityMonitorContentType contentType) {
      ActivityMonitorFeature feature = this.getMainApp().getFeatures().getActivityMonitor();
      TabPage page = this.getTabPage();
      ActivityContent content = feature.createContent(page, contentType);
      page.addContent(content, this.getInsertIndex());
      content.attach(page);
   }

   /**
    * Static accessor so ContentTypeAction can reach the private openContent.
    */
   static void openContentOf(ActivityMonitorTab tab, ActivityMonitorContentType contentType) {
      tab.openContent(contentType);
   }
}
