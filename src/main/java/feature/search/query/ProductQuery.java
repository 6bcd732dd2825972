/*
 * Search provider that looks up products by the typed text through the company manager's
 * ProductSearcher and lists them as product results. runSearch clears the stored list and starts a
 * search with a QueryCallback, which later stores either the loaded list or, on failure,
 * ContractList.EMPTY. isReady stays false until one of those is stored. collectResults turns each
 * stored match into a result whose action is a TableRowMenuAction. accepts and isApplicable decide
 * whether the provider runs for a request and window, and subclasses change availability, result
 * type and ordering.
 */
package feature.search.query;

import feature.company.DataLoadListener;
import feature.company.ProductSearcher;
import feature.desktop.DesktopType;
import feature.desktop.DesktopWindow;
import feature.mainwin.ToolbarType;
import feature.search.SearchContext;
import feature.search.SearchOptions;
import feature.search.local.ResultCategory;
import feature.search.local.ResultCollector;
import feature.search.local.SearchRequest;
import feature.search.web.WebLinkItem;

import jclient.AppContext;

import jfix.ContractList;
import jfix.ProductMatch;
import jfix.SecType;

import ji18n.Language;

import belvalio.WindowGroup;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;

public class ProductQuery extends QueryTracker {
   private ContractList products;
   /**
    * A single callback instance per query, so the cancel call in stopSearch names the same
    * listener that search was given.
    */
   private DataLoadListener callback = new QueryCallback(this);

   protected ContractList getProducts() {
      return this.products;
   }

   @Override
   public boolean accepts(SearchRequest request) {
      // With refreshCounter at zero, the request needs text, and canUpdate and isAvailable must
      // both return true; the first false step returns false.
      boolean refreshing = refreshCounter != 0;
      boolean result = request.hasText();
      if (!refreshing) {
         if (!result) {
            return false;
         }

         result = this.canUpdate();
      }

      if (!refreshing) {
         if (!result) {
            return false;
         }

         result = this.isAvailable();
      }

      if (!refreshing) {
         if (!result) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public boolean isApplicable(SearchContext context) {
      boolean refreshing = refreshCounter != 0;
      boolean available = this.getApp().getCompanyManager().getProductSearcher().isAvailable();
      if (refreshing) {
         return available;
      }

      // Only standard desktop windows qualify among desktop windows, and one whose group is linked
      // is rejected unless its toolbar type is AOM. Non-desktop windows pass on searcher
      // availability alone.
      if (available && context.getWindow() instanceof DesktopWindow) {
         DesktopWindow window = (DesktopWindow)context.getWindow();
         if (window.getDesktopType() != DesktopType.STANDARD) {
            return false;
         }

         if (window.getToolbarType() != ToolbarType.AOM
            && WindowGroup.isLinked(SortedProductQuery.getWindowGroup(context.getWindow()))) {
            return false;
         }
      }

      return available;
   }

   protected boolean isAvailable() {
      return TableRowMenuAction.hasSelectedPage();
   }

   @Override
   protected void runSearch(String text) {
      int counter = refreshCounter;
      // Cleared first, so isReady reports false until QueryCallback stores a new list.
      this.products = null;
      ProductSearcher searcher = this.getApp().getCompanyManager().getProductSearcher();
      // The busy flag is reset in finally, so a search that throws still leaves the searcher idle.
      searcher.setBusy(true);

      try {
         searcher.search(text, this.callback);
      } finally {
         searcher.setBusy(false);
      }

      if (DebugFlags.active) {
         counter++;
         refreshCounter = counter;
      }
   }

   @Override
   protected void stopSearch(String text) {
      // Only a search still waiting for its list, and only one with non-empty text, is cancelled.
      if (this.products == null) {
         if (ChartUtils.isNotEmpty(text)) {
            this.getApp().getCompanyManager().getProductSearcher().cancel(text, this.callback);
         }
      }
   }

   @Override
   public boolean isReady() {
      return this.products != null;
   }

   @Override
   public void collectResults(ResultCollector collector, SearchOptions options) {
      boolean refreshing = refreshCounter != 0;
      ContractList list = this.products;
      if (!refreshing) {
         if (list == null) {
            return;
         }

         list = this.products;
      }

      int count = list.size();
      int start = count;
      if (!refreshing) {
         if (count > 0) {
            // When there is at least one match and the sample-products setting is present, a web
            // link to the sample products is added before the product rows.
            String sample = AppContext.getInstance().getUserSettings().getSampleProducts();
            if (sample != null) {
               String label = Language.getText("Sample_Products_link", sample);
               collector.add(new WebLinkItem(ResultCategory.PRODUCT, label, sample));
            }
         }

         start = 0;
      }

      int index = start;
      while (index < count) {
         ProductMatch product = this.products.get(index);
         String text = this.describeProduct(product);
         collector.add(this.createResult(text, this.getMatchText(text), product));
         ++index;
         if (refreshing) {
            break;
         }
      }
   }

   protected QueryResultItem createResult(String text, String matchText, ProductMatch product) {
      return new QueryResultItem(ResultCategory.PRODUCT, text, matchText, new TableRowMenuAction(product));
   }

   /**
    * Builds the row text. For example, name ACME with detail Class A gives "ACME (Class A)" unless
    * the security type is NO_DETAIL. Without a usable detail, a security type that needs a suffix
    * appends the SEC_TYPE_NOTE text in parentheses.
    */
   protected String describeProduct(ProductMatch product) {
      boolean refreshing = refreshCounter != 0;
      StringBuilder builder = new StringBuilder(product.getName());
      SecType secType = product.getSecType();
      if (!refreshing) {
         // the detail text takes precedence over the security type note
         if (secType != SecType.NO_DETAIL && ChartUtils.isNotEmpty(product.getDetail())) {
            builder.append(" (");
            builder.append(product.getDetail());
            builder.append(")");
            return builder.toString();
         }

         secType = product.getSecType();
      }

      if (secType.needsSuffix()) {
         builder.append(" (");
         builder.append(ChainTags.SEC_TYPE_NOTE.getText());
         builder.append(")");
      }

      return builder.toString();
   }

   /**
    * Static setter through which QueryCallback stores the loaded list.
    */
   static ContractList setProducts(ProductQuery query, ContractList products) {
      query.products = products;
      return products;
   }
}
