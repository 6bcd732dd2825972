/*
 * Main content panel of the option selector. It builds the chain controller, the column and row
 * models, a header panel, a table in a scroll pane and a side panel, all sharing one chain builder
 * context. It also registers for selector-content callbacks and option-selector config changes.
 * Scrolling works in strikes: scrollToStrike brings the row nearest a target strike into view, and
 * getStrikeAtViewport reads the strike at the viewport's middle. Choosing a ticker either
 * re-points the underlying subscription or applies the ticker without one and closes the sidecar.
 * destroy tears down the components, unregisters the listeners, then leaves, unsubscribes or
 * refreshes the underlying.
 */
package feature.optionselector;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.Iterator;

import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jclient.AppContext;
import jclient.Article;
import jclient.BackgroundUtils;
import jclient.ParentWindowSource;
import jclient.RowContractChangeState;
import jclient.SecDefHolder;
import jclient.SubscriptionKey;
import jclient.SubscriptionRegistry;
import jclient.TableRow;
import jclient.Watermark;

import obtator.jclient.RegisteredWindow;

import pelbetec.selection.Context;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import jtable.basic.HeaderRenderer;
import jtable.basic.RowList;

import veldaren.ExtendedTableHeader;
import veldaren.plaf.ColorTheme;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.sidecar.SidecarContainerPanel;
import veldaren.sidecar.SidecarDialog;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabPanel;

import jutils.ChartUtils;

import trader.common.ComponentFactory;
import trader.common.tag.ChainTags;
import trader.configuration.ConfigurationListener;
import trader.option.data.OptionRow;
import trader.option.logic.OptionChainLogic;

import obtator.jutils.DebugFlags;
import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.traverse.TraversePolicy;

import feature.configure.plugins.generic.ConfigKeys;

public class OptionSelectorPanel
extends WintabPanel
{
  private final OptionSelectorChainBuilderContext context;
  private final OptionSelectorDataModel columnModel;
  private final OptionSelectorTableModel optionTableModel;
  private final OptionSelectorHeaderPanel headerPanel;
  private final JScrollPane scrollPane;
  private final OptionSelectorViewTable table;
  private final OptionSelectorController chainModel;
  private final OptionChainLogic optionLogic;
  /**
   * Set only when handleAction re-points the underlying subscription. destroy reads it to choose
   * between unsubscribing and refreshing.
   */
  private boolean changed;
  /**
   * Watermark over the root pane showing the title or the empty-chain text. Outside debug mode the
   * previous one is destroyed before a new one is made.
   */
  private Watermark overlay;
  /**
   * Null when the parent selector has no quote source; hasUnderlying then reports none outside
   * debug mode.
   */
  private final ParentWindowSource underlying;
  private final OptionSelectorSidecarDialog parentSelector;
  private final OptionSelectorSidePanel sidePanel;
  /**
   * One refresh task shared with the table and scheduled again by ColumnChangeListener on each
   * column change.
   */
  private final EdtTask tableListener = new EdtRefreshTask(this);
  private final WintabCallback configListener = new OptionSelectorEventListener(this);
  private final ConfigurationListener configObserver = new OptionSelectorConfigListener(this);

  @Override
  public OptionSelectorTab getHost() {
    return (OptionSelectorTab)super.getHost();
  }

  public JScrollPane getScrollPane() {
    return this.scrollPane;
  }

  public OptionSelectorConfig getConfig() {
    return getHost().getConfig();
  }

  OptionSelectorController getChainModel() {
    return this.chainModel;
  }

  private static AppContext getClient() {
    return AppContext.getInstance();
  }

  private FontType getFontType() {
    return FontType.OPTION_CHAIN;
  }

  public OptionSelectorPanel(OptionSelectorTab host, WintabColorSchemaStyle colorScheme, OptionSelectorSidecarDialog parent) {
    super(host, colorScheme);
    boolean debug = OptionSelector.debugMode;
    // Starts with the config marked unmodified for this panel.
    getConfig().setModified(false);
    this.parentSelector = parent;
    // Every model below shares this context. The controller is built first because the table
    // model, header panel and table all take it.
    this.context = new OptionSelectorChainBuilderContext(this, null);
    this.chainModel = new OptionSelectorController(this.context, host.getOptionModel(), host.getDerivatives(), parent);
    this.columnModel = new OptionSelectorDataModel(this.context);
    this.optionTableModel = new OptionSelectorTableModel(this.columnModel, this.context, this.chainModel);
    this.optionTableModel.setSubscribed(true);

    this.headerPanel = new OptionSelectorHeaderPanel(this.context, this.chainModel);
    this.table = new OptionSelectorViewTable(this.context, this.optionTableModel, this.columnModel, host, this.context.getSelectionModel(), host.getStateHolder(), this.tableListener, getConfig(), this.chainModel);
    this.table.setThemeKey(host.getViewName());
    this.table.ignoreDragging(true);
    OptionSelectorViewTable viewTable = this.table;
    // Outside debug mode an extended header is configured before the font is applied.
    if (!debug) {
      if ((this.table.getTableHeader() instanceof ExtendedTableHeader)) {
        ((ExtendedTableHeader)this.table.getTableHeader()).configure();
      }
      viewTable = this.table;
    }
    viewTable.setFont(getFontType().font());

    this.scrollPane = new JScrollPane(this.table);
    this.scrollPane.setBorder(ComponentFactory.emptyBorder());

    setLayout(new BorderLayout());
    add(this.headerPanel, "North");
    add(this.scrollPane, "Center");

    this.optionLogic = new OptionChainLogic(this.context);
    this.sidePanel = new OptionSelectorSidePanel(this, this.context.resolveTag(ChainTags.OPTION_CHAIN.key()), Context.OPTION_CHAIN, null);

    this.sidePanel.attach(this.scrollPane, TraversePolicy.DEFAULT);
    this.sidePanel.getComponent().setThemeKey(getHost().getViewName());
    this.changed = false;

    getHost().getSelectorContent().addCallback(this.configListener);
    BackgroundUtils.applyBackground(this, colorScheme.background());

    styleHeader(this.table, colorScheme.background());
    // The start task is handed to runLater instead of being run inside the constructor.
    ChartUtils.runLater(new OptionSelectorStartTask(this));

    this.columnModel.addColumnModelListener(new ColumnChangeListener(this));

    getClient().addConfigListener(ConfigKeys.OPTION_SELECTOR, this.configObserver);
    // getQuote may return null, leaving underlying null; getUnderlyingSubscription then returns
    // null too.
    ParentWindowSource parentSource = this.parentSelector.getQuote();
    this.underlying = (parentSource == null ? null : new SelectorViewBase(this, parentSource));
    if (debug) {
      DebugFlags.flag = !DebugFlags.flag;
    }
  }

  private SubscriptionKey getUnderlyingSubscription() {
    return this.underlying == null ? null : getClient().getSubscriptions().lookup(this.underlying);
  }

  /**
   * True only when an underlying source exists and the subscription registry finds a key for it. A
   * source with no registered subscription counts as no underlying.
   */
  boolean hasUnderlying() {
    boolean debug = OptionSelector.debugMode;
    if ((debug) || (this.underlying != null)) {
      return getUnderlyingSubscription() != null;
    }
    return false;
  }

  private void styleHeader(JTable table, Color background) {
    JTableHeader tableHeader = table.getTableHeader();
    tableHeader.setDefaultRenderer(createHeaderRenderer());
    tableHeader.setBackground(background);
    tableHeader.putClientProperty(JtsLFTableHeaderUI.SEPARATOR_COLOR_KEY, Color.LIGHT_GRAY);
  }

  private HeaderRenderer createHeaderRenderer() {
    HeaderRenderer headerRenderer = new HeaderRenderer();
    headerRenderer.putClientProperty("noDistinctFg", Boolean.TRUE);
    return headerRenderer;
  }

  /**
   * Suppresses any pending refresh, then asks the controller to refresh once it is idle.
   */
  public void refresh() {
    this.chainModel.suppressRefresh();
    this.chainModel.refreshWhenIdle();
  }

  void refreshRows() {
    this.chainModel.runWhenReady(new RowsRefreshTask(this));
  }

  void refreshColumns() {
    this.chainModel.requestVisibleOptions(new ColumnsRefreshCallback(this));
  }

  /**
   * Components and models are released first, then the controller is stopped and the listeners are
   * unregistered. Outside debug mode the underlying is handled last: nothing happens if there is
   * none or its subscription is still in use. Otherwise the key is unsubscribed when changed is
   * true and refreshed when it is false.
   */
  @Override
  public void destroy()
  {
    boolean debug = OptionSelector.debugMode;
    this.table.removeOverline();
    this.optionTableModel.destroy();
    this.columnModel.release();
    this.table.destroy();
    this.sidePanel.destroy();
    this.headerPanel.refreshAll();
    this.chainModel.stop();
    this.context.refreshChain();
    this.optionLogic.destroy();
    getClient().removeConfigListener(ConfigKeys.OPTION_SELECTOR, this.configObserver);
    if (!debug) {
      if (this.overlay != null) {
        this.overlay.destroy();
        this.overlay = null;
      }
      getHost().getSelectorContent().removeCallback(this.configListener);
      if (!hasUnderlying()) {
        return;
      }
    }
    SubscriptionKey key = getUnderlyingSubscription();
    boolean release = getClient().getSubscriptions().isInUse(key);
    if (!debug) {
      if (release) {
        return;
      }
      release = this.changed;
    }
    if (release) {
      getClient().getSubscriptions().unsubscribe(key);
      if (!debug) {
        return;
      }
    }
    getClient().getSubscriptions().refresh(key);
  }

  /**
   * A target of MAX_VALUE means none was given. Outside debug mode the quote price is used
   * instead, and if that is also MAX_VALUE nothing scrolls.
   */
  private void scrollToStrike(double searchingStrike)
  {
    boolean debug = OptionSelector.debugMode;
    if ((!debug) && (Double.MAX_VALUE == searchingStrike)) {
      searchingStrike = this.chainModel.getQuotePrice();
    }
    if (Double.MAX_VALUE == searchingStrike) {
      return;
    }
    double strike = Double.MAX_VALUE;
    int sp = 0;

    // Rows are scanned in table order and non-option rows are skipped. The best row is replaced
    // while each next option is strictly closer. Example: for target 102 and strikes 95, 100, 105,
    // the scan keeps 100 (distance 2) and stops at 105 (distance 3). Ties keep the earlier row.
    RowList<TableRow> options = new RowList<TableRow>();
    this.optionTableModel.collectRows(options);
    Iterator iste = options.iterator();
    while (iste.hasNext()) {
      TableRow option = (TableRow)iste.next();
      if (option instanceof OptionRow)
      {
        OptionRow opt = (OptionRow)option;

        // the search ends at the first option that is not closer than the best one so far
        if ((strike != Double.MAX_VALUE) &&
          (!(Math.abs(opt.getSpec().getStrike() - searchingStrike) < Math.abs(strike - searchingStrike))))
        {
          break;
        }
        strike = opt.getSpec().getStrike();
        sp = this.optionTableModel.indexOf((Object)opt);
      }
    }
    if (strike == Double.MAX_VALUE)
    {
      return;
    }
    int rh = this.table.getRowHeight();

    // Places row sp about half a viewport below the top, clamped at 0. Example: viewport 400, row
    // height 20, sp 30 gives pos = 30 - 10 + 1 = 21, so the view starts at y 420.
    int pos = Math.max(0, sp - this.scrollPane.getViewport().getHeight() / 2 / rh + 1);
    this.scrollPane.getViewport().setViewPosition(new Point(0, pos * rh));
  }

  /**
   * Returns MAX_VALUE when no option row lies at the middle of the view. Outside debug mode it
   * also returns MAX_VALUE when half the row count fits in one viewport height. The middle index
   * comes from the view position: y 200, height 400 and row height 20 give (200 + 200) / 20 - 1 =
   * 19. That index is into the collected row list, and an index past its end yields MAX_VALUE.
   */
  public double getStrikeAtViewport() {
    boolean debug = OptionSelector.debugMode;
    double strike = Double.MAX_VALUE;

    RowList<TableRow> options = new RowList<TableRow>();
    this.optionTableModel.collectRows(options);
    JViewport vp = this.scrollPane.getViewport();
    int rh = this.table.getRowHeight();

    int pos = options.size() / 2;
    if (!debug) {
      if (pos <= vp.getHeight() / rh) {
        return strike;
      }
      pos = (int)((vp.getViewPosition().y + vp.getHeight() * 0.5D) / rh - 1.0D);
    }
    if (pos < options.size()) {
      TableRow option = options.get(pos);

      if ((debug) || ((option instanceof OptionRow))) {
        strike = ((OptionRow)option).getSpec().getStrike();
      }
    }
    return strike;
  }

  /**
   * The title is the selector title, followed by ": " and the controller label when that label is
   * non-empty, and it is shown as a watermark.
   */
  public void updateTitle() {
    StringBuilder buf = new StringBuilder();
    buf.append(ChainTags.SELECTOR_TITLE.text());
    if ((!OptionSelector.debugMode) && (ChartUtils.isNotEmpty(this.chainModel.getLabel()))) {
      buf.append(": ").append(this.chainModel.getLabel());
    }
    setOverlayMessage(buf.toString());
  }

  /**
   * Disposes the window that owns the enclosing sidecar container. Outside debug mode nothing
   * happens when the panel has no such ancestor.
   */
  private void closeSidecar()
  {
    SidecarContainerPanel container = (SidecarContainerPanel)SwingUtilities.getAncestorOfClass(SidecarContainerPanel.class, this);

    if ((OptionSelector.debugMode) || (container != null))
      container.getOwner().dispose();
  }

  /**
   * Outside debug mode a null message removes the watermark. A non-null message destroys the old
   * watermark and lays a new one over the root pane, passing true when the current theme is not
   * dark. No watermark is made while the panel has no root pane ancestor.
   */
  private void setOverlayMessage(String message)
  {
    boolean debug = OptionSelector.debugMode;
    if ((!debug) && (message == null)) {
      if (this.overlay != null) {
        this.overlay.destroy();
        this.overlay = null;
      }
      return;
    }
    if (message != null) {
      if ((!debug) && (this.overlay != null)) {
        this.overlay.destroy();
      }
      JRootPane rootPane = (JRootPane)SwingUtilities.getAncestorOfClass(JRootPane.class, this);
      if (rootPane != null)
        this.overlay = new Watermark(message, rootPane.getParent(), rootPane, !ColorTheme.current().isDark());
    }
  }

  private void handleAction(TickerList action)
  {
    boolean debug = OptionSelector.debugMode;
    TickerInputListener tickerInputListener = getHost().getSelectedMenu().getTickerListener();
    Component currentAnchor = this;
    // With an underlying, the ticker is applied to it. Portfolio hosts only apply it and close the
    // sidecar.
    if ((!debug) && (((OptionSelectorPanel)currentAnchor).hasUnderlying())) {
      if (getHost().isFromPortfolio()) {
        tickerInputListener.apply(this.underlying, action, null);
        closeSidecar();
        return;
      }
      SubscriptionRegistry subscription = getClient().getSubscriptions();

      SubscriptionKey subscriptionId = getUnderlyingSubscription();
      TableRow sub = subscription.getRow(subscriptionId);
      // Marks the row as changing and resets its article before applying, refreshing the
      // subscription both before and after the apply. Setting changed afterwards makes destroy
      // unsubscribe once the row is no longer in use.
      sub.setChangeState(RowContractChangeState.CHANGE_STARTED);
      getClient().getSubscriptions().refresh(subscriptionId);
      SecDefHolder secDef = (SecDefHolder)sub;

      secDef.setArticle(Article.DEFAULT);
      tickerInputListener.apply(this.underlying, action, null);
      getClient().getSubscriptions().refresh(getUnderlyingSubscription());
      this.changed = true;
      return;
    }
    else if (!debug)
    {
      // Without an underlying, the selected menu's anchor component decides where the sidecar
      // goes.
      currentAnchor = getHost().getSelectedMenu().getAnchor();
    }

    Component anchor = currentAnchor;
    if (!debug)
    {
      // A registered-window anchor gets the update task after 100 ms, and the sidecar is not
      // closed here.
      if (anchor instanceof RegisteredWindow)
      {
        tickerInputListener.apply(null, action, null);
        DelayedTimer.schedule(100, new OptionSelectorUpdateTask(this));
        return;
      }
      tickerInputListener.apply(null, action, null);
    }
    // If the anchor sits in a sidecar dialog, that dialog is brought to the front and this sidecar
    // closes after 100 ms. Otherwise, outside debug mode, it closes at once.
    SidecarDialog window = (SidecarDialog)SwingUtilities.getAncestorOfClass(SidecarDialog.class, anchor);

    if ((!debug) && (window == null)) {
      closeSidecar();
      return;
    }
    window.toFront();
    DelayedTimer.schedule(100, new CloseSidecarTask(this));
    if (!debug) return;
    closeSidecar();
  }

  /**
   * chooses the option selected in the table, as a double click on it would; nothing happens
   * without a selection
   */
  void apply() {
    this.table.choose();
  }

  /**
   * hands the underlying back, so the row that the selector was opened for shows it again
   */
  void reset() {
    this.context.onSelected(getHost().getOptionModel(), 1, null);
  }

  /**
   * a chain without contracts shows that there is none
   */
  void handleEmptyChain() {
    setOverlayMessage(ChainTags.NO_CHAIN.text());
  }

  /**
   * Package-level accessors let the listeners and tasks in this package reach the panel's private
   * state.
   */
  static OptionSelectorSidecarDialog getParentSelector(OptionSelectorPanel panel) {
    return panel.parentSelector;
  }

  static OptionSelectorController getChainModel(OptionSelectorPanel panel) {
    return panel.chainModel;
  }

  static OptionSelectorTableModel getRowModel(OptionSelectorPanel panel) {
    return panel.optionTableModel;
  }

  /**
   * Returns the same controller as getChainModel.
   */
  static OptionSelectorController getDataModel(OptionSelectorPanel panel) {
    return panel.chainModel;
  }

  /**
   * Returns the same model as getRowModel.
   */
  static OptionSelectorTableModel getOptionTableModel(OptionSelectorPanel panel) {
    return panel.optionTableModel;
  }

  static EdtTask getTableListener(OptionSelectorPanel panel) {
    return panel.tableListener;
  }

  static OptionChainLogic getOptionLogic(OptionSelectorPanel panel) {
    return panel.optionLogic;
  }

  static void handleAction(OptionSelectorPanel panel, TickerList action) {
    panel.handleAction(action);
  }

  static OptionSelectorViewTable getTable(OptionSelectorPanel panel) {
    return panel.table;
  }

  static OptionSelectorDataModel getColumnModel(OptionSelectorPanel panel) {
    return panel.columnModel;
  }

  static void scrollToStrike(OptionSelectorPanel panel, double strike) {
    panel.scrollToStrike(strike);
  }

  static void closeSidecar(OptionSelectorPanel panel) {
    panel.closeSidecar();
  }
}
