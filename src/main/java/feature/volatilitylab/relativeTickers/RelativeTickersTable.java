/*
 * Table model listing the tool's current article, then the benchmark and custom tickers from the
 * shared ComparisonContent, deduplicated by id, and finally an EnterTickerRow. Typed symbols reach
 * addTicker through SymbolInputAcceptor, which opens a lazily created TickerMenu; the menu's
 * TickerInputAcceptor queues an AddTickerTask that calls addQuote. addQuote, removeQuote and
 * toggleComparison change ComparisonContent, request a refresh of the primary quote and run the
 * presenter's refresh task. A quote store listener redraws the table on volatility unit changes
 * until destroy removes it. These paths run while the static flipCount is 0.
 */
package feature.volatilitylab.relativeTickers;

import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.ui.LegendModel;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.List;

import jclient.AppContext;
import jclient.Article;
import jclient.TickerMenu;
import jclient.selectmenu.ContractMenuFlavour;

import jcolumn.Layout;

import jtable.layout.LayoutTable;
import jtable.layout.LayoutTableModel;
import jtable.layout.LayoutTableOptions;

import jutils.Dispatcher;

import trader.common.QuoteStore;
import trader.configuration.data.QuoteElement;

/** Table model listing the primary ticker, the comparison tickers and a row for entering a new ticker. */
public class RelativeTickersTable extends LayoutTableModel {

   /**
    * Created on the first addTicker and released in destroy; null until a symbol has been typed.
    */
   private TickerMenu tickerMenu;

   final RelativeTickersTool tab;

   /**
    * Supplied by the view through setTableView and used as the anchor when the ticker menu is
    * shown.
    */
   private LayoutTable layoutTable;
   private ComparisonContent getComparisonContent() {
      return tab.getContent().getComparisonContent();
   }

   private static QuoteStore getQuoteStore() {
      return AppContext.getInstance().getQuoteStore();
   }

   /**
    * Added to the quote store in the constructor and removed in destroy.
    */
   private final PropertyChangeListener volatilityListener = new VolatilityUnitsListener(this);

    /**
     * Static value shared by every class in this package; the view's createContentPanel increments
     * it when DebugFlags.enabled is set.
     */
    public static int flipCount=0;

   /**
    * Routes typed symbols to addTicker and registers the volatility listener; destroy must be
    * called to detach that listener.
    */
   public RelativeTickersTable(RelativeTickersTool table, Layout layout) {
      super(layout, LayoutTableOptions.DEFAULT, true);
      this.tab = table;
      setSymbolInputHandler(new SymbolInputAcceptor(this));
      RelativeTickersTable.getQuoteStore().addListener(volatilityListener);
   }

   // ============================== Symbol input ==============================

   void addTicker(String ticker) {
      TickerMenu menu = tickerMenu;
      // The menu is built once and reused on later calls. Its acceptor forwards the first picked
      // ticker to addQuote.
      if (flipCount == 0) {
         if (menu == null) {
            tickerMenu = new TickerMenu(
                    new TickerInputAcceptor(RelativeTickersTable.this, null),
                    ContractMenuFlavour.VOLATILITY_LAB_O
            );
         }
         menu = tickerMenu;
      }
      // Anchored on layoutTable, so setTableView must have been called before a symbol is typed.
      menu.showFor(ticker, layoutTable);
   }

   /**
    * Rebuilds every row. comp collects the ids already shown, so a ticker appears once. Example:
    * primary id 5, benchmark [5, 7] and custom [7, 9] give rows 5 and 7 unselected, 9 selected,
    * then the enter row.
    */
   public void reloadRows() {
      this.removeAllRows();
      HashSet<Integer> comp = new HashSet<>();
      boolean empty = Article.isEmpty(tab.getCurrentArticle());

      if (flipCount == 0) {
         if (!empty) {
            QuoteRow primaryRow = new QuoteRow(this, tab.getCurrentArticle(), false);
            this.addRow(primaryRow);
            comp.add(tab.getCurrentArticle().getId());
         }
         addElements(comp, this.getComparisonContent().getBenchmark(), false);
         addElements(comp, this.getComparisonContent().getCustom(), true);

          EnterTickerRow enterRow = new EnterTickerRow(this);
          this.addRow(enterRow);
      }

      // Tells the view that the whole row set changed.
      this.fireTableDataChanged();
   }

   /**
    * Skips elements with an empty article, and uses HashSet.add's false result to skip ids already
    * shown.
    */
   private void addElements(HashSet<Integer> comp, List<QuoteElement> elements, boolean selected) {
      int currentFlip = flipCount;
      for (QuoteElement element : elements) {
         boolean add = Article.isEmpty(element.getArticle());
         if (currentFlip == 0) {
            if (add) {
               continue;
            }
            add = comp.add(element.getId());
         }
         if (currentFlip == 0) {
            if (add) {
               QuoteRow elementRow = new QuoteRow(this, element.getArticle(), selected);
               this.addRow(elementRow);
            }
         }
         if (currentFlip!=0)
         break;
      }
   }

   /**
    * With flipCount at 0, the current article (compared by reference) is white and an empty
    * article is black. Any other article takes the palette entry at its index in the selected
    * list. Example: the third selected element gets COLORS[2]. An article that is not selected, or
    * whose index is past the palette's end, gets black.
    */
   public Color getColorFor(Article article) {
      int currentFlip = flipCount;

      if (currentFlip == 0) {
         if (article == tab.getCurrentArticle()) {
            return Color.WHITE;
         }
      }
      boolean empty = Article.isEmpty(article);
      int idx = empty ? 1 : 0;

      if (currentFlip == 0) {
         if (empty) {
            return Color.BLACK;
         }
         idx = this.getComparisonContent().getSelected().indexOf(QuoteElement.of(article));
      }

      if (currentFlip == 0) {
         if (idx < 0) {
            return Color.BLACK;
         }
      }
      if (idx < LegendModel.COLORS.length) {
         return LegendModel.COLORS[idx];
      } else {
         return Color.BLACK;
      }
   }

   /**
    * Ignores the current article (by reference) and empty articles; any other article has its
    * selected state flipped.
    */
   public void toggleComparison(Article article) {
      int currentFlip = flipCount;
      Article target = tab.getCurrentArticle();
      if (currentFlip == 0) {
         if (target == article) {
            return;
         }
         target = article;
      }
      if (currentFlip == 0) {
         if (Article.isEmpty(target)) {
            return;
         }
      }
      QuoteElement element = QuoteElement.of(target);
      boolean contains = this.getComparisonContent().getSelected().contains(element);
      if (currentFlip == 0) {
         // Inverting contains turns a selected element off and an unselected one on.
         contains = !contains;
      }
      this.getComparisonContent().setSelected(element, contains);
      // Requests a refresh of the primary quote, then runs the refresh task directly on this
      // thread.
      Dispatcher.requestRefresh(tab.getPresenter().getOrMakeContent().getPrimaryQuote());
      tab.getPresenter().createRefreshTask().run();
   }

   /**
    * Appends the article to the custom list unless it is empty; the refresh runs in both cases.
    */
   void addQuote(Article article) {
      if (flipCount == 0) {
         if (!Article.isEmpty(article)) {
            QuoteElement element = QuoteElement.of(article, false);
            this.getComparisonContent().addCustom(element);
         }

         Dispatcher.requestRefresh(tab.getPresenter().getOrMakeContent().getPrimaryQuote());
         tab.getPresenter().createRefreshTask().run();
      }
   }

   /**
    * Mirror of addQuote: removes the article from the custom list, then refreshes.
    */
   public void removeQuote(Article article) {
      if (flipCount == 0) {
         if (!Article.isEmpty(article)) {
            QuoteElement element = QuoteElement.of(article, false);
            this.getComparisonContent().removeCustom(element);
         }

         Dispatcher.requestRefresh(tab.getPresenter().getOrMakeContent().getPrimaryQuote());
         tab.getPresenter().createRefreshTask().run();
      }
   }

   @Override
   public void destroy() {
      // Releases the menu and detaches the quote store listener before the base cleanup.
      if (flipCount == 0) {
         if (tickerMenu != null) {
            tickerMenu.release();
         }
         RelativeTickersTable.getQuoteStore().removeListener(volatilityListener);
      }
      super.destroy();
   }

   /**
    * Returns false when no menu has been created yet, otherwise the menu's own visibility;
    * EnterTickerRow uses this to hide its prompt.
    */
   boolean isMenuVisible() {
      int currentFlip = flipCount;
      TickerMenu menu = tickerMenu;
      if (currentFlip == 0) {
         if (menu == null) {
            return false;
         }
         menu = tickerMenu;
      }
      boolean returned = menu.isVisible();
      if (currentFlip != 0) {
         return returned;
      }
      if (returned) {
         return true;
      }
      return false;
   }

   /**
    * Called by the view right after it creates the ComparisonTable.
    */
   public void setTableView(LayoutTable tableView) {
      layoutTable=tableView;
   }
}
