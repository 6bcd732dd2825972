/*
 * View of the relative tickers mode: a header-styled comparison table in a scroll pane next to a
 * legend panel. initialize names and sizes the layout's columns, builds the RelativeTickersTable
 * model and the ComparisonTable view, links them, fills the rows, then marks the view as loaded.
 * Content changes rebuild the rows, and destroy tears down the model before the table view.
 */
package feature.volatilitylab.relativeTickers;

import feature.volatilitylab.base.MarketDataCounter;
import feature.volatilitylab.base.ViewBase;
import feature.volatilitylab.base.VolatilityLabConfig;
import feature.volatilitylab.ui.LegendModel;
import feature.volatilitylab.ui.QuoteElementPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.BackgroundUtils;
import jclient.ExtendedColumn;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.LayoutRegistry;

import ji18n.Language;

import jtable.layout.LayoutTable;

import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.Dispatcher;

import obtator.jutils.DebugFlags;
import java.awt.Component;
import java.awt.Font;
import javax.swing.CellRendererPane;
import javax.swing.JTable;
import trader.common.ComponentFactory;

/** Table view window */
class RelativeTickersView extends ViewBase<RelativeTickersTool,RelativeTickersContent> {

   private QuoteElementPanel dataPanel;

   private CardLayout cardLayout;

   private RelativeTickersTable tableModel;

   private boolean loaded;

   private LayoutTable tableView;

   private JScrollPane scrollPane;

   @Override
   protected JComponent createChartComponent() {
      return scrollPane;
   }

   public RelativeTickersView(RelativeTickersTool tableTab) {
      super(tableTab);
   }

   @Override
   protected void initialize() {
      // Read once, so the whole method sees one value even if createContentPanel changes the
      // static later.
      int currentFlip=RelativeTickersTable.flipCount;
      Layout layout = LayoutRegistry.createLayout(LayoutRegistry.BASE_LAYOUT.getKey());
      // Header texts keyed by column id; an empty string blanks that header. HashMap order is
      // unspecified, but each entry is visited once.
      Map<Integer,String> headers = new HashMap();
      headers.put(Integer.valueOf(3947), "");
      headers.put(Integer.valueOf(99), "");
      headers.put(Integer.valueOf(63), "");
      headers.put(Integer.valueOf(7), Language.getText("Last_Price").toUpperCase());
      headers.put(Integer.valueOf(59), Language.getText("IV"));
      headers.put(Integer.valueOf(58), Language.getText("HV"));
      headers.put(Integer.valueOf(462), Language.getText("IV")+"/"+Language.getText("HV"));

      Column column = null;
      // The loop's update step sets column to the column with id 63 after each pass, including
      // passes ended by continue. So when the loop ends, column holds that column or null.
      for(Iterator<Entry<Integer,String>> it = headers.entrySet().iterator(); it.hasNext(); column=layout.findColumn(63)) {
         Entry<java.lang.Integer,java.lang.String> entry = it.next();
         column = layout.findColumn(entry.getKey().intValue());
         if (currentFlip!=0)
            break;
         // Ids absent from the layout are skipped.
         if (currentFlip==0 && column==null)
            continue;
         column.setHeaderText(entry.getValue());

         if (currentFlip==0) {
            // With flipCount at 0, id 3947 keeps its width, 99 gets 90 and 63 gets 160. Every
            // other id gets 60.
            switch (column.getId()) {
               case 3947:
                  if (currentFlip!=0) {
                     DebugFlags.enabled=!DebugFlags.enabled;
                     continue;
                  }
                  break;
               case 99:
                  column.setWidth(90);
                  if (currentFlip==0)
                     break;
               case 63:
                  column.setWidth(160);
                  if (currentFlip==0)
                     break;
               default:
                  column.setWidth(60);
            }
         }
         if (currentFlip==0) {
            // Only ExtendedColumn instances take the default setting.
            if (column instanceof ExtendedColumn) {
               ((ExtendedColumn) column).applySetting(Dispatcher.DEFAULT_SETTING);
            }
         }
         else
            ((ExtendedColumn) column).applySetting(Dispatcher.DEFAULT_SETTING);
      }

      if (currentFlip==0) {
         // Because of the loop's update step this is column 63, so its final width is 220 rather
         // than 160.
         if (column != null)
            column.setWidth(220);
         tableModel = new RelativeTickersTable(getTab(), layout);
         tableView = new ComparisonTable(this, tableModel);
         // The model needs the table view as the anchor for its ticker menu.
         tableModel.setTableView(tableView);
         tableView.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
         tableView.getTableHeader().setBackground(Color.BLACK);
         tableView.getTableHeader().putClientProperty(JtsLFTableHeaderUI.COLOR_PROPERTY, Color.GRAY);
         tableView.getTableHeader().putClientProperty(JtsLFTableHeaderUI.ENABLED_PROPERTY, Boolean.TRUE);

         // createChartComponent returns scrollPane, which stays null until this assignment.
         scrollPane = new JScrollPane(tableView);
         add(scrollPane, "Center");
         // tableModel exists at this point, so reloadRows can fill the initial rows from the
         // current content.
         onContentChanged(getTab().getPresenter().getOrMakeContent());
         BackgroundUtils.applyBackground(this, Color.BLACK);
         tableView.setFontType(VolatilityLabConfig.FONT_TYPE);
         super.initialize();

         // Set after super.initialize; isLoaded reports true only from here on.
         setViewState(MarketDataCounter.ViewState.DataLoaded);
         loaded = true;
      }
   }

   @Override
   protected JComponent createContentPanel() {
      int currentFlip = RelativeTickersTable.flipCount;
      // Only the "data" card is added, so it is the card shown.
      cardLayout = new CardLayout();
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

      // The legend and the table model read the same ComparisonContent, so selection changes show
      // in both.
      LegendModel model = new LegendModel(getContent().getComparisonContent(), getTab());
      dataPanel = new QuoteElementPanel(model, getTab());
      panel.add(dataPanel);

      JPanel cardPane = new JPanel(cardLayout);
      cardPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
      cardPane.add(panel, "data");
      // Raises the static flipCount that the other classes in this package check.
      if (DebugFlags.enabled) {
         currentFlip++;
         RelativeTickersTable.flipCount = currentFlip;
      }
      return cardPane;
   }

   @Override
   public void setHighlighted(boolean highlighted) {
      tableView.goPink(highlighted);
   }

   @Override
   public void destroy() {
      // Model first: its destroy releases the ticker menu and detaches the quote store listener.
      // Both calls assume initialize has created the fields.
      tableModel.destroy();
      tableView.destroy();
   }

   public boolean isLoaded() {
      return loaded;
   }

   @Override
   public void onContentChanged(RelativeTickersContent content) {
      // Every content change discards and rebuilds all rows.
      tableModel.reloadRows();
   }

   /**
    * Header UI for the comparison table. It uses the view's font adjusted by -1, always reports a
    * custom font, never a custom background, and has no resize zones, so columns cannot be resized
    * by dragging. It paints through HeaderRendererPane.
    */
   static final class TableHeaderUI extends JtsLFTableHeaderUI {
     final RelativeTickersView view;
  
     private TableHeaderUI(RelativeTickersView view) { this.view = view; }
  
     @Override
     protected Font getHeaderFont() { return ComponentFactory.adjustFont(this.view.getFont(), -1); }
  
     @Override
     protected boolean hasCustomBackground(Component component) { return false; }
  
     @Override
     protected boolean hasCustomFont(Component component) { return true; }
  
     @Override
     public boolean isResizeZone(int x, int y, int column) { return false; }
  
     @Override
     protected CellRendererPane createRendererPane() { return new HeaderRendererPane(this, this); }
  
     /**
      * The second parameter is ignored; TableHeader passes null.
      */
     TableHeaderUI(RelativeTickersView view, ComparisonTable marker) { this(view); }
   }
}
