/*
 * Result item for the query providers that only forwards its arguments to ResultItem, with or
 * without an icon; DisabledResultItem extends it to report itself disabled.
 */
package feature.search.query;

import feature.search.SearchAction;
import feature.search.local.ResultCategory;
import feature.search.local.ResultItem;

import javax.swing.Icon;

public class QueryResultItem extends ResultItem {
   public QueryResultItem(ResultCategory category, String text, String matchText, SearchAction action) {
      super(category, text, matchText, action);
   }

   public QueryResultItem(ResultCategory category, String text, String matchText, Icon icon, SearchAction action) {
      super(category, text, matchText, icon, action);
   }
}
