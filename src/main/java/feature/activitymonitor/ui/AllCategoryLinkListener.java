/*
 * Hyperlink listener for the sec-type summary panel. When a link is activated, it switches the
 * panel's portfolio item to the ALL category and refreshes the panel.
 */
package feature.activitymonitor.ui;

import jalrotor.portfolio.CategoryFilter;
import jalrotor.portfolio.SecTypeCategory;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class AllCategoryLinkListener implements HyperlinkListener {
   final SecTypeSummaryPanel owner;

   AllCategoryLinkListener(SecTypeSummaryPanel owner) {
      this.owner = owner;
   }

   @Override
   public void hyperlinkUpdate(HyperlinkEvent e) {
      // Only activation counts; entered and exited hyperlink events are ignored.
      if (HyperlinkEvent.EventType.ACTIVATED.equals(e.getEventType())) {
         CategoryFilter item = this.owner.getPortfolioItem();
         // If the category is already ALL, nothing is changed and no refresh runs.
         if (item.getCategory() != SecTypeCategory.ALL) {
            item = this.owner.getPortfolioItem();
            item.setCategory(SecTypeCategory.ALL);
            this.owner.onRefresh();
         }
      }
   }
}
