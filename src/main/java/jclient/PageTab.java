/*
 * A main-window tab that wraps a TradingPage and its table, passes rows, title, status text and
 * refresh through to the page, and presents a PagePanel as its tab model. Construction builds the
 * model, gives it the table page's content and activates the page, then may schedule a one-off
 * hint popup on the event thread. The context menu is built once from the tab window's page
 * actions and registered with a SelectorGroup. closeTab destroys that group together with the
 * model before the base class closes the tab.
 */
package jclient;

import feature.font.FontType;
import feature.mainwin.ToolbarManager;
import feature.selector.SelectorGroup;
import feature.selector.SelectorKey;
import feature.selector.SelectorSubscription;
import feature.ui.popup.PopupPanel;

import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jclient.action.JtsPageActions;
import jclient.action.TabActions;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import belvalio.AbstractContent;
import belvalio.BladeTabsType;

import veldaren.JtsPopupMenu;

import trader.action.TabAction;
import trader.common.TabOwner;
import trader.common.tag.ChainTags;
import trader.configuration.data.TraderConfig;
import trader.tab.TabModel;
import trader.tab.TabPage;

public class PageTab extends trader.tab.AbstractTab
        implements jclient.page.PageView
{
  /**
   * Created by createModel during construction, and returned both by getPageModel and as the tab
   * model.
   */
  private final PagePanel pageModel;

  public PagePanel getPageModel()
  {
    return pageModel;
  }

  @Override
  public FontType getFontType()
  {
    return FontType.MAIN_WIN;
  }

  @Override
  public boolean isOrderEntryEnabled()
  {
    return (getPage() != null) && getPage().getContent().isOrderEntryEnabled();
  }

  @Override
  public boolean isTradingAllowed()
  {
    return (getPage() != null) && getPage().allowsTrading();
  }

  @Override
  public TraderConfig getTraderConfig()
  {
    return getContext().getSettings().getConfigSource().getConfig();
  }

  @Override
  public feature.font.FontSettings getFontSettings()
  {
    return getPage() == null
        ? null
        : getPage().getFontSettings();
  }

  @Override
  public boolean matchesTabType(BladeTabsType tabType)
  {
    return tabType == BladeTabsType.MAINWIN;
  }

  private JToolBar toolBar;
  @Override
  public JToolBar getToolBar() { return toolBar; }
  @Override
  public void setToolBar(JToolBar toolBar) { this.toolBar = toolBar; }

  /**
   * Called from the constructor, so an override runs before any subclass fields are initialised.
   */
  public PagePanel createModel()
  {
    return new DefaultPagePanel(this);
  }

  public PageTab(TradingPage page, CustomTable table, AbstractContent editor, TabOwner
                  owner)
  {
    super(editor, owner);
    this.page = page;
    this.table = table;
    this.pageModel = createModel();
    // The content is taken from the table's page, and the model gets it before the page is
    // activated.
    this.pageModel.setContent(table.page().getContent());
    this.page.activate();

    // the popup hint is shown only while it is enabled and neither dismissed nor shown before
    boolean condition = getContext()
            .getPopupSettings().isEnabled() &&
            !getContext().getSettings().getHintSettings().isDismissed() &&
            !getContext().getSettings().getHintSettings().isShown();

    // Posted with invokeLater, so the popup is built after the constructor has returned and runs
    // on the event thread.
    if (condition) {
      SwingUtilities.invokeLater(new Runnable() {@Override public void run() {
        showPopupWindow();
      }});
    }
  }
  private final SelectorGroup selector = new SelectorGroup(true);
  private void showPopupWindow() {
    Window window = SwingUtilities.getWindowAncestor(pageModel);
    // The popup goes into the window that holds the page model and is anchored to the table at
    // point 250,100. The values 500 and 10500 are passed as its show and hide schedule.
    new PopupPanel((RootPaneContainer)window, this.table,
            PopupPanel.createHtmlPane(ChainTags.KH, 1.4f),
            new Point(250, 100), false,
            8).scheduleShowAndHide(500, 10500);
  }

  private JPopupMenu popupMenu;

  private SelectorSubscription activeSelector;


  @Override
  public trader.common.hotkey.HotkeyHandler getHotkeySet()
  {
    return null;
  }

  @Override
  public HotkeyMgr getHotkeyMgr()
  {
    return appContext.getHotkeyMgr();
  }

  @Override
  public String getSubtitle()
  {
    return null;
  }

  @Override
  public void addRows(Vector<Article> rows)
  {
    page.addRows(rows);
  }

  @Override
  public Article getRow(int rowId)
  {
    return page.getRow(rowId);
  }

  @Override
  public void refreshData()
  {
    page.refresh();
  }

  @Override
  public boolean isPersistable()
  {
    return true;
  }

  @Override
  public TabModel getTabModel()
  {
    return pageModel;
  }

  @Override
  public String getTitle()
  {
    return this.page.getName();
  }

  @Override
  public boolean isReadOnly()
  {
    // Only pages that show all orders are writable, so an OrdersTab is never read-only.
    return !page.showsAllOrders();
  }

  @Override
  public String getStatusText()
  {
    return page.getStatusText();
  }

  @Override
  public boolean canBeRemoved()
  {
    // A tab can be removed only if it has a page that is not locked and whose content is not
    // empty.
    return page != null &&
            !page.isLocked() &&
            !page.getContent().isEmpty();
  }

  @Override
  protected void applyFont(Font font)
  {
    super.applyFont(font);
    if (pageModel != null)
    {
      pageModel.applyFont(font);
    }
  }

  @Override
  public boolean isDetachable()
  {
    return true;
  }

  @Override
  public boolean isSelectable()
  {
    return true;
  }

  @Override
  public JPopupMenu getPopupMenu()
  {
    // The menu is built once and cached. The feature check and the trading-permission checks below
    // run only on the first call, so later changes to them do not alter the menu.
    if (popupMenu == null)
    {
      popupMenu = new JtsPopupMenu();
      popupMenu.add(getTabWindow().getPageActions().getAddRowAction());
      popupMenu.add(getTabWindow().getPageActions().getInsertRowAction());
      popupMenu.add(getTabWindow().getPageActions().getDeleteRowAction());
      if( getContext().getFeatureSettings().isOptionEnabled() )
        popupMenu.add(getTabWindow().getPageActions().getExtendedAction());
      popupMenu.add(getTabWindow().getPageActions().getClearAction());
      if( getContext().getPermissions().allowsTradingAction() )
        popupMenu.add(getTabWindow().getPageActions().getOrderActions().getCreateOrderAction());
      popupMenu.add(getTabWindow().getPageActions().getEditAction());
      popupMenu.addSeparator();
      // The order-entry submenu and its separator appear only with trading permission.
      if( getContext().getPermissions().allowsTradingAction() )
      {
        JMenu eftPopupMenu = getTabWindow().getPageActions()
                .getOrderEntryMenu(JtsPageActions.ROEMenuLocation.POPUP_MENU);
        popupMenu.add(eftPopupMenu);
        popupMenu.addSeparator();
      }
      JMenu layoutMenu = getTabWindow().getPageActions().getLayoutMenu(getTabWindow());
      popupMenu.add(layoutMenu);
      popupMenu.addSeparator();
      popupMenu.add(getTabWindow().getPageActions().getCutAction());
      popupMenu.add(getTabWindow().getPageActions().getCopyAction());
      popupMenu.add(getTabWindow().getPageActions().getPasteAction());
      popupMenu.add(getTabWindow().getPageActions().getPropertiesAction());

      // Registration also happens once. The same selector group is used for both the popup and the
      // layout submenu, and closeTab destroys it.
      appContext.getUi().getMenuSelectors().registerPopup(popupMenu, selector);
      appContext.getUi().getMenuSelectors().registerMenu(layoutMenu, selector);
    }

    // Runs on every request, whether or not the menu was just built.
    ToolbarManager.getInstance().stopSession();

    return popupMenu;
  }

  @Override
  public TabAction createAction(final TabPage tabWin, final Runnable newPanelRunnable)
  {
    TabActions tabActions =
            new TabActions(tabWin, Trader.instance().getTraderActions());
    // Alternate mode uses the alternate title and passes null where the normal action passes
    // ChainTags.E1.
    if (page.isAlternateMode())
    {
      return new TabAction(newPanelRunnable, tabActions.getAlternateTitle(),
                      null, SelectorKey.MAIN_WINDOW, null, ApplicationMode.TRADING);
    } else
    {
      return new TabAction(newPanelRunnable, tabActions.getTitle(),
                      ChainTags.E1, SelectorKey.MAIN_WINDOW,
                      null, ApplicationMode.TRADING);
    }
  }

  @Override
  public void logState()
  {
    super.logState();
    jutils.ChartUtils.log("  title=" + getTitle());
  }

  public void applyLayout(Layout layout)
  {
    pageModel.applyLayout(layout);
  }

  @Override
  public void closeTab(TabPage tabPage)
  {
    // Teardown order: cancel any active selector subscription, destroy the selector group, dispose
    // the model, and only then let the base class close the tab.
    if (activeSelector != null)
    {
      activeSelector.cancel();
    }
    selector.destroy();
    pageModel.dispose();
    super.closeTab(tabPage);
  }

  @Override
  public void attachModel()
  {
    getPageModel().attach(this);
  }
}
