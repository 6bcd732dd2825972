package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorController;
import feature.activitymonitor.ActivityMonitorFeature;
import feature.activitymonitor.ContentTypeEvent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AppContext;

import jutils.ChartUtils;
import jutils.PropertyObserver;

import belvalio.BladeTabsType;

import veldaren.ThemedPopupMenu;
import veldaren.plaf.BaseTabPanel;

import trader.action.BaseAction;
import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Activity tab whose popup menu opens orders, trades or trades-summary content in the same page.
 * As the strip over the content's view it offers the content type and the account, shows the
 * view's tool bar, the account summary and the total value of the account's positions.
 */
public class ActivityMonitorTab extends BaseTabPanel {
   private BaseAction ordersAction;
   private BaseAction tradesAction;
   private BaseAction tradesSummaryAction;
   private ActivityContent content;
   private ActivityMonitorController controller;
   private ContentPanel contentPanel;
   private AccountSelectionPanel accounts;
   private ContentTypeSelector selector;
   private final JPanel toolbarHolder = new JPanel(new BorderLayout());
   private final JLabel summaryLabel = new JLabel();
   private final PortfolioValueCalculator valueCalculator = new PortfolioValueCalculator();
   private final AccountValueCalculator marketValue = (spec, position, context) -> position.getMarketValue();
   private final PropertyObserver<SummaryEntry> summaryObserver = entry -> updateSummaryLater();
   private final ChangeListener positionsListener = (ChangeEvent e) -> updateSummaryLater();

   public ActivityMonitorTab(TabPage page) {
      super(page);
   }

   /** The strip of the content's tab in the page. */
   public ActivityMonitorTab(TabPage page, final ActivityContent content) {
      this(page);
      this.content = content;
      this.controller = new ActivityMonitorController(content, this);
      setName(content.toString());
      setLayout(new BorderLayout());
      selector = new ContentTypeSelector(content);
      accounts = new AccountSelectionPanel();
      showSelection();
      accounts.addAccountSelectionListener(() -> onAccountSelected());
      toolbarHolder.setOpaque(false);
      JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
      controls.setOpaque(false);
      controls.add(selector);
      controls.add(accounts);
      controls.add(toolbarHolder);
      summaryLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 8, 2, 0));
      add(controls, BorderLayout.CENTER);
      add(summaryLabel, BorderLayout.SOUTH);
      mainControl().getQuoteContext().getSelection().subscribe(summaryObserver);
      PortfolioType.IB.portfolio().addPortfolioListener(positionsListener);
      updateSummary();
   }

   private static MainControl mainControl() {
      return ActivityView.getMainController();
   }

   public ActivityMonitorController getController() {
      return controller;
   }

   public ActivityContent.ContentData getContentData() {
      return content.getContentData();
   }

   /** The panel of the content's view, under the strip. */
   public void attachView(ContentPanel panel) {
      this.contentPanel = panel;
      refreshTab();
   }

   /** Shows the tool bar of the view shown, and the page shows the tab again. */
   public void refreshTab() {
      if (contentPanel != null && contentPanel.getCurrentPanel() != null) {
         toolbarHolder.removeAll();
         toolbarHolder.add(contentPanel.getToolbar(), BorderLayout.CENTER);
      }
      revalidate();
      repaint();
      if (content != null && getTabPage() != null) {
         getTabPage().refreshTab(content);
      }
   }

   /**
    * The strip shows the content's view and the account chosen last, in this view or another; an
    * account chosen anew is told to the view and the summary (onAccountSelected).
    */
   public void showSelection() {
      selector.selectContentType(new ContentTypeEvent(content.getContentData().getSelection().getType()));
      String shown = AppContext.getInstance().getAccountFilter();
      if (shown != null) {
         accounts.select(new AccountSpec(shown));
      }
   }

   /** The views show the account chosen ("All" for every one); the summary follows it. */
   void onAccountSelected() {
      AccountSpec spec = accounts.getAccountSpec();
      AppContext app = AppContext.getInstance();
      app.setAccountFilter(spec.getId());
      if (!AccountSpec.ALL.equals(spec) && !AccountSpec.isEmpty(spec)) {
         app.setSelectedAccount(spec);
      }
      getContentData().fireFilterChanged();
      // subscribed again, the summary takes the chosen account's values
      mainControl().getQuoteContext().getSelection().unsubscribe(summaryObserver);
      mainControl().getQuoteContext().getSelection().subscribe(summaryObserver);
      updateSummary();
   }

   private void updateSummaryLater() {
      ChartUtils.invokeOnEdt(this::updateSummary);
   }

   /** The account summary and the total value of the account's positions, in base currency. */
   void updateSummary() {
      AccountSummaryModel summary = mainControl().getQuoteContext().getSelection();
      double total = valueCalculator.computeTotal(marketValue);
      summaryLabel.setText(AppContext.getInstance().translate("Net_Liquidation") + ": " + summary.getNetLiquidationText()
            + "   " + AppContext.getInstance().translate("Excess_Liquidity") + ": " + summary.getExcessLiquidityText()
            + "   " + AppContext.getInstance().translate("Maint_Margin") + ": " + summary.getMaintMarginReqText()
            + "   SMA: " + summary.getSmaText()
            + "   " + AppContext.getInstance().translate("Portfolio_Value") + ": " + ChartUtils.format(total));
   }

   /** The strip lets go of the summary and the positions. */
   void dispose() {
      mainControl().getQuoteContext().getSelection().unsubscribe(summaryObserver);
      PortfolioType.IB.portfolio().removePortfolioListener(positionsListener);
   }

   @Override
   public boolean canClose() {
      return true;
   }

   @Override
   public boolean canDetach() {
      return true;
   }

   @Override
   public boolean canRename() {
      return false;
   }

   @Override
   public boolean accepts(TabContent cont) {
      return cont.isOfType(BladeTabsType.ACTIVITY);
   }

   /**
    * Each action is created once and reused, so every rebuild of the popup holds the same action
    * instances.
    */
   @Override
   protected ThemedPopupMenu createPopupMenu() {
      ThemedPopupMenu popupMenu = new ThemedPopupMenu();
      popupMenu.add(this.getOrdersAction());
      popupMenu.add(this.getTradesAction());
      popupMenu.add(this.getTradesSummaryAction());
      popupMenu.setThemeKey("Classic");
      return popupMenu;
   }

   private BaseAction getOrdersAction() {
      if (this.ordersAction == null) {
         this.ordersAction = this.createAction(ActivityMonitorContentType.ORDERS);
      }

      return this.ordersAction;
   }

   private BaseAction getTradesAction() {
      if (this.tradesAction == null) {
         this.tradesAction = this.createAction(ActivityMonitorContentType.TRADES);
      }

      return this.tradesAction;
   }

   private BaseAction getTradesSummaryAction() {
      if (this.tradesSummaryAction == null) {
         this.tradesSummaryAction = this.createAction(ActivityMonitorContentType.TRADES_SUMMARY);
      }

      return this.tradesSummaryAction;
   }

   /**
    * Each action's label is the content type's display name.
    */
   private BaseAction createAction(ActivityMonitorContentType contentType) {
      ContentTypeAction action = new ContentTypeAction(this, contentType.displayName(), contentType);
      return action;
   }

   /**
    * Content is bound to the page only after it has been inserted at the tab's insert index.
    */
   private void openContent(ActivityMonitorContentType contentType) {
      ActivityMonitorFeature feature = this.getMainApp().getFeatures().getActivityMonitor();
      TabPage page = this.getTabPage();
      ActivityContent content = feature.createContent(page, contentType);
      page.addContent(content, this.getInsertIndex());
      content.attach(page);
   }

   /**
    * Static accessor so ContentTypeAction can reach the private openContent.
    */
   static void openContentOf(ActivityMonitorTab tab, ActivityMonitorContentType contentType) {
      tab.openContent(contentType);
   }
}
