/*
 * Base for search providers that remember the last query text and time and leave the actual work
 * to runSearch and stopSearch. When canUpdate allows, updateQuery ignores text equal to the
 * previous query apart from case. Otherwise it stops the old search, records the new text and
 * time, and runs the new search. refresh only stops the current search.
 */
package feature.search.query;

import feature.search.SearchInput;
import feature.search.local.SearchProvider;

public abstract class QueryTracker extends SearchProvider {
   private String queryText = "";
   private long lastQueryTime = 0L;
   /**
    * Static and shared by every tracker and other classes in this package; while it is zero, the
    * normal checks apply.
    */
   public static int refreshCounter = 0;

   @Override
   public boolean isLocalOnly() {
      return false;
   }

   @Override
   public long getLastQueryTime() {
      return this.lastQueryTime;
   }

   protected boolean canUpdate() {
      return true;
   }

   public final void updateQuery(SearchInput input) {
      if (this.canUpdate()) {
         String text = input.getText();
         if (refreshCounter == 0) {
            if (this.queryText.equalsIgnoreCase(text)) {
               return;
            }

            this.stopSearch(this.queryText);
            this.queryText = text;
            this.lastQueryTime = System.currentTimeMillis();
         }

         this.runSearch(this.queryText);
      }
   }

   protected abstract void runSearch(String text);

   protected abstract void stopSearch(String text);

   public final void refresh() {
      this.stopSearch(this.queryText);
   }

   public abstract boolean isReady();
}
