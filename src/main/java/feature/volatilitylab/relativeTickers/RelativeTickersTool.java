/*
 * Volatility lab tab page for the relative tickers mode, titled "Custom Comps", that shows a
 * RelativeTickersView. Activation, deactivation and closing are ignored.
 */
package feature.volatilitylab.relativeTickers;

import feature.volatilitylab.base.ChartToolBase;

import java.util.Arrays;
import java.util.SortedSet;
import java.util.TreeSet;

import trader.tab.TabPage;

/** Relative Tickers Volatility Lab Table tabPage */
public class RelativeTickersTool extends ChartToolBase<RelativeTickersPresenter,RelativeTickersContent,RelativeTickersView> {
   /**
    * TreeSet keeps the sizes unique and in ascending order.
    */
   private static final SortedSet<Integer> SIZES = new TreeSet<Integer>(Arrays.asList(10, 30, 50, 75, 100, 150, 200));

   /** @return selectable the comparison symbol group sizes */
   public Integer[] getComparisonSizes() {
      // A new array on each call, in ascending order from 10 to 200.
      return SIZES.toArray(new Integer[0]);
   }

   @Override
   public void onDeactivate(TabPage selectedTab) {
      // Do nothing
   }

   @Override
   public String getTitle() {
      return "Custom Comps";
   }

   public RelativeTickersTool(RelativeTickersPresenter presenter) {
      super(presenter);
   }

   @Override
   protected RelativeTickersView createView() {
      return new RelativeTickersView(this);
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Once the base start has run, the current article is passed back through setCurrentArticle.
      setCurrentArticle(getCurrentArticle());
   }

   @Override
   public void onActivate(TabPage sourceTab, boolean changedByWatchlist) {
      // Do nothing
   }

   @Override
   public void onClosed() {
      // Do nothing
   }

}
