/*
 * Result item that reports itself as disabled while keeping the category, text, match text and
 * action it is given.
 */
package feature.search.query;

import feature.search.SearchAction;
import feature.search.local.ResultCategory;

class DisabledResultItem extends QueryResultItem {
   public DisabledResultItem(ResultCategory category, String text, String matchText, SearchAction action) {
      super(category, text, matchText, action);
   }

   @Override
   public boolean isEnabled() {
      return false;
   }
}
