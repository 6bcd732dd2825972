/*
 * Runnable that, unless the summary panel's category is ALL, shows the panel when it reports
 * itself available and hides it otherwise.
 */
package feature.activitymonitor.ui;

import jalrotor.portfolio.SecTypeCategory;

class VisibilityUpdate implements Runnable {
   final ModelChangeHandler owner;

   VisibilityUpdate(ModelChangeHandler owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      if (this.owner.owner.getPortfolioItem().getCategory() != SecTypeCategory.ALL) {
         this.owner.owner.setVisible(this.owner.owner.isAvailable());
      }
   }
}
