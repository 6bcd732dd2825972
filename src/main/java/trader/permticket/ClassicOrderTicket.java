/*
 * Presents a persistent order ticket as a wintab tab. The host PersistentOrderTicket holds the
 * order state, and this tab wraps the OrderEntryPanel that the state creates in the constructor.
 * show refreshes the embedded panel and fills the window with the contract editor, font panel and
 * focus listener, then sizes the window either at once or after a delay. The title, subtitle and
 * short title all come from buildTitle, which reads the state's contract, order and entry mode.
 * The preferred size is computed once for the class and kept in a static field until setCachedSize
 * replaces it.
 */
package trader.permticket;

import feature.details.order.components.OrderLineFormat;
import feature.font.FontType;
import feature.group.WindowGroupContent;

import jattrib.attribs.holder.SideHolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowFocusListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.DataFeed;
import jclient.Order;
import jclient.record.KeepAlivePreference;

import belvalio.AbstractContent;
import belvalio.WindowGroup;

import veldaren.contract.ContractEditor;
import veldaren.plaf.BladeHost;
import veldaren.plaf.TransparentPanel;
import veldaren.wintab.FontComboPanel;
import veldaren.wintab.WintabListener;
import veldaren.wintab.WintabTab;

import jutils.ChartUtils;

import trader.common.ColorScheme;
import trader.common.Theme;
import trader.common.quote.QuoteMouseListener;
import trader.common.tag.ChainTags;
import trader.configuration.data.TraderConfig;
import trader.order.ExchangeApplier;
import trader.order.OrderKinds;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderEntryPanel;
import trader.permticket.embed.OrderSidePanel;
import trader.tab.TabPage;
import trader.workspace.predefined.DefaultSizes;
import trader.workspace.predefined.ReadyCallback;

import obtator.jutils.thread.DelayedTimer;

public class ClassicOrderTicket
  extends WintabTab
{
  /**
   * Casts the wintab model to the ticket host that the constructor passes to super.
   */
  PersistentOrderTicket getHost()
  {
    return (PersistentOrderTicket)getModel();
  }
  
  /**
   * Every state lookup goes through the host, so the tab keeps no state reference of its own.
   */
  private EmbedOrderState getEmbedTicket()
  {
    return getHost().getState();
  }
  
  /**
   * Created with the tab and handed to the entry panel in the constructor, so the panel and the
   * tab report to the same listener.
   */
  private final TicketWintabAdapter winTabListener = new TicketWintabAdapter(this);
  
  @Override
  public TicketWintabAdapter getWinTabListener()
  {
    return winTabListener;
  }
  
  @Override
  public FontType getFontType()
  {
    return FontType.ORDER_ENTRY;
  }
  
  @Override
  public Theme getTheme()
  {
    return ColorScheme.ORDER_TICKET;
  }
  
  @Override
  public void setHighlighted(boolean highlighted) {
    // A highlight change reaches the entry panel as a visibility change, and the tab keeps no
    // highlight state of its own.
    embed.onVisibilityChanged(highlighted);
  }
  
  @Override
  public String getStyleName()
  {
    return "Classic";
  }
  
  @Override
  public boolean isFloating()
  {
    return false;
  }
  
  private OrderEntryPanel embed;
  /**
   * Added to the page in addContent and removed in detach. The same instance must be used for both
   * calls so that the removal matches the addition.
   */
  private final WindowFocusListener focusListener = new WindowFocusHandler(this);
  private final Runnable focusTask = new RepositionTask(this);
  /**
   * Set by bindQuote and handed to the window's blade host in addContent. It stays null until
   * bindQuote is called.
   */
  private QuoteMouseListener quoteListener;
  
  public ClassicOrderTicket(PersistentOrderTicket host) { super(host);
    // The host's state creates the entry panel from this tab, its listener, the order-entry font
    // and the host's color scheme. The panel is attached as the view before any other method can
    // use embed.
    attachView(embed = host.getState().createEntryPanel(this, winTabListener, FontType.ORDER_ENTRY.font(), host.getColorScheme()));
  }
  
  public void show(boolean setDotSelection)
  {
    // The configuration is reread and the panel refreshed before the page gets its content; the
    // page is then colored, shown and raised before focus is requested.
    onActiveConfigurationDataChanged();
    TabPage win = buildTab(setDotSelection);
    addContent(win);
    win.setTabColor(getHost().getWintabEditor().getColor());
    win.setVisible(true);
    win.toFront();
    
    requestViewFocus();
    // A collapsed page keeps its collapsed size, so no sizing is applied to it.
    if (win.isCollapsed()) {
      return;
    }
    // delayTime is 1 only when the ticket has no contract, which chooses immediate sizing. With a
    // contract it is set to 1000 ms and a DeferredShowTask for the page is scheduled.
    int delayTime = Article.isEmpty(getEmbedTicket().getContract()) ? 1 : 0;
    if (delayTime != 0) {
      showTab(win);
      return;
    }
    delayTime = 1000;
    DelayedTimer.schedule(delayTime, new DeferredShowTask(this, win));
  }
  
  public void addContent(TabPage win)
  {
    // A separate contract editor panel is added only when the entry mode doesn't place the editor
    // inside the entry panel, and that editor becomes the focus component.
    if (!getEmbedTicket().getMode().hasInlineContractEditor()) {
      JPanel editorPanel = ContractEditor.createPanel(getHost().getContractEditorView());
      editorPanel.putClientProperty("__NO_RESIZE__", noResizeMarker);
      setFocusComponent(ContractEditor.editorOf(editorPanel));
      win.setContractPanel(editorPanel);
    }
    
    JPanel sidePanel = new TransparentPanel();
    sidePanel.setLayout(new BoxLayout(sidePanel, BoxLayout.LINE_AXIS));
    sidePanel.setOpaque(false);
    FontComboPanel tablePanel = getHost().getFontScheme();
    // A font panel whose client isn't ready is left out, so the side panel stays empty.
    if (tablePanel.isClientReady()) {
      sidePanel.add(tablePanel);
    }
    win.setSidePanel(sidePanel);
    getHost().getState().attachTo(win);
    
    // Without a blade host, neither the quote listener nor the row count is applied.
    BladeHost windowStyleHost = getWindow().getBladeHost();
    
    if (windowStyleHost != null) {
      windowStyleHost.setQuoteListener(quoteListener);
      if (getClient().getOrderSettings().isMultiRow()) {
        // The multi-row setting gives three quote rows, the same count as MAX_ROWS.
        windowStyleHost.setRowCount(3);
      }
    }
    
    win.addWindowFocusListener(focusListener);
  }
  
  @Override
  public void reload()
  {
    // Refreshes the panel and reapplies the preferred size to the page.
    buildTab(true);
  }
  
  public void attachContractEditor()
  {
    // TicketEventHandler calls this on an ORDER_ENTRY_MODE event, so the editor panel follows the
    // new mode. The panel is removed when the mode embeds the editor; otherwise a new one is
    // created and made the focus component.
    WindowGroupContent content = WindowGroup.contentOf(getView());
    
    if (getEmbedTicket().getMode().hasInlineContractEditor()) {
      content.setContractPanel(null);
      return;
    }
    JPanel editorPanel = ContractEditor.createPanel(getHost().getContractEditorView());
    editorPanel.putClientProperty("__NO_RESIZE__", noResizeMarker);
    setFocusComponent(ContractEditor.editorOf(editorPanel));
    content.setContractPanel(editorPanel);
  }
  
  private TabPage buildTab(boolean setDotSelection)
  {
    // The header and the panel are refreshed before the page is looked up. The preferred size is
    // applied only when setDotSelection is true.
    embed.refreshHeader();
    embed.refreshAll();
    
    TabPage win = getWindow();
    if (setDotSelection) {
      showTab(win);
    }
    return win;
  }
  
  @Override
  public String buildTitle()
  {
    StringBuffer subtitle = new StringBuffer();
    // The subtitle is built in three steps. A mark prefix is added when the contract is marked, or
    // failing that when the order's kind is SPECIAL. In the two buy/sell modes the order line
    // follows. Last comes the order description, when it is shown and the page isn't collapsed.
    EmbedOrderState embedTicket = getEmbedTicket();
    OrderEntryMode mode = embedTicket.getMode();
    
    // Here the flag only means that the ticket has no contract; below it is reused to mean that
    // the ticket has an order.
    boolean marketOrderIntent = Article.isEmpty(embedTicket.getContract());
    // The contract details are resolved with cached data accepted.
    if ((!marketOrderIntent) && (embedTicket.getContract().getDetails().resolve(KeepAlivePreference.CACHE_IS_OK).isMarked())) {
      subtitle.append(ChainTags.CONTRACT_MARK.text().toUpperCase()).append(" ");
    } else if ((embedTicket.hasOrder()) && (OrderKinds.SPECIAL.equals(embedTicket.getOrder().getKind()))) {
      subtitle.append(ChainTags.ORDER_KIND_MARK.text().toUpperCase()).append(" ");
    }
    marketOrderIntent = embedTicket.hasOrder();
    
    if (marketOrderIntent) {
      Order order = embedTicket.getOrder();
      if ((mode == OrderEntryMode.MODE_1_BUY_SELL_ACTION) || (mode == OrderEntryMode.MODE_2_BUY_SELL_TOGGLE))
      {
        OrderSidePanel sideSelector = ((OrderEntryPanel)getView()).getSidePanel();
        
        // '0' when no side is selected yet
        char sideCode = sideSelector.hasSelectedSide() ? sideSelector.getSelectedSide() : '0';
        String sideLabel = SideHolder.describeSide(order, sideCode, false);
        // The side label is passed only for a one-sided action or a mode with a submit button;
        // otherwise null goes to the order line formatter.
        subtitle.append(ExchangeApplier.formatOrderLine(order, (embedTicket.oneSidedAction()) || (mode.hasSubmitButton()) ? sideLabel : null, OrderLineFormat.LONG).trim());
      }
      else if (mode != OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE)
        ChartUtils.logError("Unexpected mode:" + mode);
      TabPage win = getWindow();
      if ((getClient().getConfigHolder().getDisplaySettings().isOrderDescriptionShown()) && (win != null) && (!win.isCollapsed()))
      {
        subtitle.append(PersistentOrderTicket.buildOrderDescription(order));
      }
    } else {
      // Without an order, modes one and two show the no-order text.
      if (mode == OrderEntryMode.MODE_1_BUY_SELL_ACTION) {
        subtitle.append(ChainTags.NO_ORDER.text());
      }
      if (mode == OrderEntryMode.MODE_2_BUY_SELL_TOGGLE) {
        subtitle.append(ChainTags.NO_ORDER.text());
      }
    }
    
    // Example: in mode three with an unmarked contract and no order, the subtitle is still empty
    // here, so the no-order text is returned.
    return (mode == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE) && (subtitle.length() == 0) ? subtitle.append(ChainTags.NO_ORDER.text()).toString() : subtitle.toString();
  }
  
  @Override
  public void detach(TabPage win)
  {
    // The focus listener added in addContent is removed after the base detach.
    super.detach(win);
    win.removeWindowFocusListener(focusListener);
  }
  
  @Override
  public TabPage getWindow() {
    // Looked up in the desktop's tab registry on each call rather than stored.
    return getClient().getDesktop().getTabRegistry().findWindow(getTabContent());
  }
  
  void scheduleFocus() {
    // Posted to the event queue, so the reposition task runs after the events already queued have
    // been handled.
    SwingUtilities.invokeLater(focusTask);
  }
  
  public void setQuote(QuoteMouseListener listener) {
    embed.setQuote(listener);
  }
  
  public void bindQuote(QuoteMouseListener listener) {
    // Unlike setQuote, also keeps the listener so that addContent can give it to the blade host.
    quoteListener = listener;
    embed.setSecondaryQuote(listener);
  }
  
  /**
   * Shared by all tickets; filled by getPreferredSize and replaced through setCachedSize.
   */
  private static Dimension cachedSize;
  
  @Override
  public String getTitle()
  {
    return buildTitle();
  }
  
  @Override
  public Color getColor()
  {
    return super.getColor();
  }
  
  @Override
  public String getSubtitle()
  {
    return buildTitle();
  }
  
  @Override
  public String getShortTitle()
  {
    return getSubtitle();
  }
  
  public static final boolean ENABLED = true;
  
  public static final int MAX_ROWS = 3;
  
  public static Dimension getPreferredSize()
  {
    // Computed only once. Mode three takes the ReadyCallback width and height and every other mode
    // takes the DefaultSizes ones, so a later mode change has no effect until the cache is
    // replaced.
    if (cachedSize == null) {
      if (getClient().getConfigHolder().getCurrent().getTraderConfig().getOrderEntryMode() == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE) {
        int width = ReadyCallback.getWidth();
        int height = ReadyCallback.getHeight();
        cachedSize = new Dimension(width, height);
      } else {
        int width = DefaultSizes.getWidth();
        int height = DefaultSizes.getHeight();
        cachedSize = new Dimension(width, height);
      }
    }
    return cachedSize;
  }
  
  public void showTab(TabPage win) {
    // The size goes through the desktop's window sizer rather than being set on the page directly.
    getClient().getDesktop().getWindowSizer().applySize(win, getPreferredSize());
  }
  
  private void packTab(TabPage win) {
    win.pack();
  }
  
  public void refreshEmbed() { embed.refreshFlowLine(); }

  /** Marks the contract panel so that the window keeps its size when the panel comes or goes. */
  private static final Boolean noResizeMarker = Boolean.TRUE;

  /** Brings the ticket's window to the front with the ticket's tab selected. */
  public void activate()
  {
    TabPage win = getWindow();
    if (win != null) {
      win.selectTab(this);
      win.toFront();
    }
  }

  /**
   * Unlike activate, this makes the page visible and leaves the selected tab as it is.
   */
  public void toFront()
  {
    TabPage win = getWindow();
    if (win != null) {
      win.setVisible(true);
      win.toFront();
    }
  }

  /** The panel where the ticket's order is entered. */
  public OrderEntryPanel getEntryComponent()
  {
    return embed;
  }

  /** The ticket shows in its page as the wintab panel that holds its entry panel. */
  @Override
  public Component getComponent()
  {
    return (Component) getPanel();
  }

  /** The source of the quotes that the ticket shows: its entry panel. */
  public DataFeed getDataFeed()
  {
    return embed;
  }

  /** The header that the ticket's window shows above the ticket: the ticket's tool bar with its contract. */
  public JComponent getHeader()
  {
    return PersistentOrderTicket.toolbarOf(getHost());
  }

  /** The name of the ticket: the contract it trades, or the ticket's title while it has none. */
  public String getDisplayName()
  {
    Article contract = getEmbedTicket().getContract();
    return Article.isEmpty(contract) ? PersistentOrderTicketManager.TITLE : contract.getSymbol();
  }

  @Override
  public void applyFont(Font font)
  {
    // The base class applies the font first, and then the entry panel gets the same font.
    super.applyFont(font);
    embed.applyFont(font);
  }

  /**
   * These static accessors give classes in this package the tab's private panel, its state and its
   * packing.
   */
  static OrderEntryPanel getEmbed(ClassicOrderTicket ticket)
  {
    return ticket.embed;
  }

  static EmbedOrderState getEmbedTicketOf(ClassicOrderTicket ticket)
  {
    return ticket.getEmbedTicket();
  }

  static void packWindow(ClassicOrderTicket ticket, TabPage win)
  {
    ticket.packTab(win);
  }

  /** Whether the tickets show one quote row rather than MAX_ROWS. */
  static boolean isSingle()
  {
    return !getClient().getOrderSettings().isMultiRow();
  }

  /**
   * Always true, because ENABLED is a constant true.
   */
  static boolean hasFlag()
  {
    return ENABLED;
  }

  /** Drops the size computed for the tickets, so that the next one is computed from the mode in effect. */
  static void setCachedSize(Dimension size)
  {
    cachedSize = size;
  }

  /** The content that the ticket's page is registered under. */
  static AbstractContent getTabHolder(ClassicOrderTicket ticket)
  {
    return ticket.getContent();
  }

  /**
   * Makes the static client lookup available to classes in this package.
   */
  static AppContext getServices()
  {
    return getClient();
  }
  
  @Override
  public TraderConfig getConfig() { return getClient().getConfigHolder().getCurrent().getTraderConfig(); }
}
