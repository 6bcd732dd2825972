/*
 * Routes session and toolbar commands either to every tab-frame window, through the factory's
 * forEachWindow with one visitor per command, or to the single application session. Each call
 * makes that choice from ClientFlags and ToolbarType.checkMode. With checkMode zero, an active
 * page sends a command to all windows and an inactive page sends it to the app session; with
 * checkMode non-zero, several commands go straight to the app session. Services come from the
 * AppContext singleton, and the only per-instance state is the ticker menu, which is made lazily.
 */
package feature.mainwin;

import feature.desktop.DesktopType;
import feature.desktop.DesktopWindows;

import java.util.concurrent.atomic.AtomicBoolean;

import jclient.AppContext;
import jclient.SessionUtils;
import jclient.TickerMenu;
import jclient.page.ClientFlags;
import jclient.selectmenu.SelectMenuItems;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItem;

public class ToolbarManager {
  private TickerMenu menuHandler;

  /**
   * The instance is whatever the tab-frame factory's getOptions returns, looked up through
   * AppContext on each call.
   */
  public static ToolbarManager getInstance() {
    return getManager().getOptions();
  }

  private static AppContext getApp() {
    return AppContext.getInstance();
  }

  private static TabFrameFactory getManager() {
    return getApp().getServices().getTabFrameFactory();
  }

  private static boolean isPageActive() {
    return ClientFlags.isEnabled();
  }

  public TickerMenu getMenuHandler() {
    return menuHandler;
  }

  /**
   * With checkMode zero, an active page activates every window and an inactive page activates the
   * app session, and a reset follows in both cases. With checkMode non-zero, only the reset runs.
   * The ticker menu is ensured afterwards in every mode.
   */
  public void applyMode(boolean enabled) {
    if (ToolbarType.checkMode == 0) {
      if (isPageActive()) {
        getManager().forEachWindow(new SessionStartVisitor(this));
        resetState();
      }
      else {
        getApp().getSession().activate();
        resetState();
      }
    }
    else {
      resetState();
    }

    ensureMenuHandler();
  }

  /**
   * Resets all sessions through SessionUtils and then refreshes the UI manager.
   */
  private void resetState() {
    SessionUtils.resetAll();
    getApp().getUiManager().refresh();
  }

  /**
   * With checkMode zero, the ticker menu is created only on the first call, on the app connection
   * with the default select items. Every call then makes the menu visible. With checkMode non-zero
   * nothing is created, so menuHandler must already be set.
   */
  private void ensureMenuHandler() {
    TickerMenu handler = menuHandler;
    if (ToolbarType.checkMode == 0) {
      if (handler != null) {
        return;
      }
      menuHandler = new TickerMenu(getApp().getConnection());
      menuHandler.setDefaults(SelectMenuItems.DEFAULT);
      handler = menuHandler;
    }
    handler.setVisible(true);
  }

  public void startSession() {
    // The mode is read once into a local so that both checks below agree even if checkMode changes
    // meanwhile.
    int mode = ToolbarType.checkMode;

    // With checkMode zero, an inactive page starts the app session, while an active page starts
    // the factory layout and does not start the app session. With checkMode non-zero, only the app
    // session is started.
    if (mode == 0) {
      if (!isPageActive()) {
        getApp().getSession().start();
        return;
      }
      getManager().getLayout().start();
    }

    if (mode == 0) {
      return;
    }

    getApp().getSession().start();
  }

  public void reloadToolbar() {
    if (isPageActive()) {
      getManager().forEachWindow(new ToolbarReloadVisitor(this));
    }
  }

  /**
   * With checkMode zero, a connect restarts every window when the page is active, or starts the
   * app session when it is not, and then stops the layout. A disconnect hides the app toolbars and
   * stops the layout only when no page is active. With checkMode non-zero, a connect does nothing
   * and a disconnect always hides and stops.
   */
  public void updateConnection(boolean connected) {
    boolean active = connected;
    if (ToolbarType.checkMode == 0) {
      if (connected) {
        if (isPageActive()) {
          getManager().forEachWindow(new SessionResetVisitor(this));
        }
        else {
          getApp().getSession().start();
        }

        getManager().getLayout().stop();
        return;
      }
      active = isPageActive();
    }

    if (!active) {
      getApp().getSession().getToolbarFactory().hideAll();
      getManager().getLayout().stop();
    }
  }

  /**
   * With checkMode zero, active does nothing; inactive shows the display on every window when the
   * page is active and on the app session otherwise. With checkMode non-zero, active shows every
   * window's display and then the app session's display, and inactive shows only the app session's
   * display.
   */
  public void applyDisplayState( boolean active ) {
    int mode = ToolbarType.checkMode;
    boolean open = active;
    if (mode == 0) {
      if (active) {
        return;
      }
      open = isPageActive();
    }

    if (open) {
      getManager().forEachWindow(new DisplayOpenVisitor(this));

      if (mode == 0) {
        return;
      }
    }

    getApp().getSession().showDisplay();
  }

  /**
   * Same routing as startSession: with checkMode zero, an active page suspends every window and an
   * inactive page suspends the app session; with checkMode non-zero, only the app session is
   * suspended.
   */
  public void suspendSession() {
    int mode = ToolbarType.checkMode;
    if (mode == 0) {
      if (!isPageActive()) {
        getApp().getSession().suspend();
        return;
      }
      getManager().forEachWindow(new SessionSuspendVisitor(this));
    }

    if (mode == 0) {
      return;
    }

    getApp().getSession().suspend();
  }

  /**
   * With checkMode zero, an active page counts as ready once main desktop frame tabs exist, and
   * otherwise once the app session shows its toolbar. With checkMode non-zero, the result is just
   * the page flag.
   */
  public boolean isDesktopReady() {
    boolean pageEnabled = isPageActive();
    if (ToolbarType.checkMode == 0) {
      if (pageEnabled) {
        return DesktopWindows.findFrameTabs(DesktopType.MAIN) != null;
      }
      pageEnabled = getApp().getSession().isToolbarShown();
    }
    return pageEnabled;
  }

  /**
   * Routed like suspendSession: with checkMode zero and an active page, every window gets a
   * SessionDisableVisitor; otherwise the app session is disabled directly.
   */
  public void setSessionEnabled( boolean enabled ) {
    int mode = ToolbarType.checkMode;
    if (mode == 0) {
      if (!isPageActive()) {
        getApp().getSession().setEnabled(false);
        return;
      }
      getManager().forEachWindow(new SessionDisableVisitor(this));
    }

    if (mode == 0) {
      return;
    }

    getApp().getSession().setEnabled(false);
  }

  /**
   * Routed like suspendSession, stopping either every window's session state or the app session's.
   */
  public void stopSession() {
    int mode = ToolbarType.checkMode;
    if (mode == 0) {
      if (!isPageActive()) {
        getApp().getSession().getSessionState().stop();
        return;
      }
      getManager().forEachWindow(new SessionCloseVisitor(this));
    }

    if (mode == 0) {
      return;
    }

    getApp().getSession().getSessionState().stop();
  }

  /**
   * Routed like suspendSession, passing the logon update either to every window or to the app
   * session.
   */
  public void onHandleLogonUpdate() {
    int mode = ToolbarType.checkMode;
    if (mode == 0) {
      if (!isPageActive()) {
        getApp().getSession().onHandleLogonUpdate();
        return;
      }
      getManager().forEachWindow(new LogonUpdateVisitor(this));
    }

    if (mode == 0) {
      return;
    }

    getApp().getSession().onHandleLogonUpdate();
  }

  /**
   * While checkMode is zero, an app that is not loaded gives false. A loaded app with an active
   * page, or any loaded app when checkMode is non-zero, searches every window's toolbar. Otherwise
   * only the app session's toolbar is checked, and a null toolbar gives false while checkMode is
   * zero.
   */
  public boolean containsItem(ToolbarItem item) {
    int mode = ToolbarType.checkMode;
    boolean searchWindows = getApp().isLoaded();
    if (mode == 0) {
      if (!searchWindows) {
        return false;
      }
      searchWindows = isPageActive();
    }

    if (searchWindows) {
      // The flag is shared with the visitor, which stops checking once it is set, so a single
      // match is enough.
      AtomicBoolean found = new AtomicBoolean();
      getManager().forEachWindow(new ToolbarItemPresenceVisitor(this, found, item));
      return found.get();
    }

    JtsToolbar toolbar = getApp().getSession().getToolbar();
    if (mode == 0) {
      if (toolbar == null) {
        return false;
      }
      toolbar = getApp().getSession().getToolbar();
    }
    return toolbar.findItem(item) != null;
  }
}
