/*
 * Adapter that lets the shared portfolio view logic drive the activity monitor's portfolio table.
 * The table holds the filter text and category. The zero-position, summary and cash switches are
 * read from and written to the session's portfolio configuration, so they are shared with anything
 * else that reads it. Change and refresh callbacks reach the table only while it is not destroyed.
 * The page type is fixed, the view reports itself embedded and not standalone, and show, hide,
 * destroy and setPageType do nothing.
 */
package feature.activitymonitor.ui;

import jalrotor.portfolio.SecTypeCategory;

import jclient.AppContext;
import jclient.BasePanel;

import portfolio.ChangeTarget;
import portfolio.PortfolioConfig;
import portfolio.PortfolioPageType;
import portfolio.view.PortfolioViewContext;

public class PortfolioViewAdapter implements PortfolioViewContext {
   private final ActivityMonitorPortfolioTable owner;

   @Override
   public BasePanel getPanel() {
      return this.owner;
   }

   @Override
   public boolean isShowZeroPositions() {
      return getConfig().isShowZeroPositions();
   }

   @Override
   public boolean isShowSummary() {
      return getConfig().isShowSummary();
   }

   @Override
   public boolean isShowCash() {
      return getConfig().isShowCash();
   }

   @Override
   public String getFilter() {
      return this.owner.getFilter();
   }

   @Override
   public void onChange(ChangeTarget target) {
      // Once the table is destroyed, change callbacks are dropped instead of applied.
      if (!this.owner.isDestroyed()) {
         this.owner.applyFilter(target, false);
      }

   }

   @Override
   public void onRefresh() {
      if (!this.owner.isDestroyed()) {
         this.owner.refresh();
      }

   }

   @Override
   public PortfolioPageType getPageType() {
      // Always the portfolio page; setPageType ignores its argument.
      return PortfolioPageType.PortfolioPage;
   }

   @Override
   public void setPageType(PortfolioPageType pageType) {
   }

   @Override
   public boolean isEmbedded() {
      return true;
   }

   @Override
   public SecTypeCategory getCategory() {
      return this.owner.getCategory();
   }

   @Override
   public void onShow() {
   }

   @Override
   public void onHide() {
   }

   @Override
   public boolean isStandalone() {
      return false;
   }

   @Override
   public void setFilter(String filterText) {
      this.owner.setFilter(filterText);
      // A new filter is always reapplied to every part of the view, through the same destroyed
      // check as onChange.
      this.onChange(ChangeTarget.ALL);
   }

   @Override
   public void setShowZeroPositions(boolean show) {
      getConfig().setShowZeroPositions(show);
   }

   @Override
   public void setShowCash(boolean show) {
      getConfig().setShowCash(show);
   }

   @Override
   public void setShowSummary(boolean show) {
      getConfig().setShowSummary(show);
   }

   @Override
   public void setCategory(SecTypeCategory secType) {
      this.owner.setCategory(secType);
   }

   @Override
   public void onDestroy() {
   }

   /**
    * Looked up anew on each call, so a replaced session or settings object is picked up.
    */
   private static PortfolioConfig getConfig() {
      return getClient().getSession().getSettings().getPortfolioConfig();
   }

   private static AppContext getClient() {
      return AppContext.getInstance();
   }

   public PortfolioViewAdapter(ActivityMonitorPortfolioTable owner) {
      this.owner = owner;
   }
}
