/*
 * Configuration listener for the sec-type summary panel: it hides the panel when its category is
 * ALL, then refreshes it.
 */
package feature.activitymonitor.ui;

import jalrotor.portfolio.SecTypeCategory;

import trader.configuration.data.ConfigListener;

class ConfigChangeHandler implements ConfigListener {
   final SecTypeSummaryPanel owner;

   ConfigChangeHandler(SecTypeSummaryPanel owner) {
      this.owner = owner;
   }

   @Override
   public void onConfigChanged() {
      // Other categories keep their current visibility; the refresh runs in both cases.
      if (this.owner.getPortfolioItem().getCategory() == SecTypeCategory.ALL) {
         this.owner.setVisible(false);
      }

      SecTypeSummaryPanel.refreshOf(this.owner);
   }
}
