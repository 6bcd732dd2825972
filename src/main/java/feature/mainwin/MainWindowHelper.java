/*
 * Static helpers for the main window that read the auto-tab switch and the application feature
 * flag, decide whether a tab or desktop frame may use mosaic, and link two group holders so that
 * one follows the other.
 */
package feature.mainwin;

import feature.desktop.DesktopFrameHolder;

import jclient.AppContext;
import jclient.ClientSession;
import jclient.page.ClientFlags;

import trader.tab.TabPage;

import feature.group.GroupHolder;

public class MainWindowHelper {
  /** Whether the default tabs are added to the main window on its first upgrade to tabs; off unless switched on. */
  private static boolean autoTabAdditionEnabled;

  private static AppContext getApp() {
    return AppContext.getInstance();
  }

  public static boolean isAutoTabAdditionEnabled() {
    return autoTabAdditionEnabled;
  }

  public static boolean isFeatureEnabled() {
    return getApp().getFeatureFlags().isEnabled();
  }

  /**
   * A tab is allowed only when it is supported and its parent tab allows mosaic.
   */
  public static boolean isTabAllowed(TabPage tab) {
    return tab.isSupported() && isMosaicAllowed(tab.getParentTab());
  }

  /**
   * Returns true only when the client flags are on, the feature flag is off, and the frame's
   * window has a session whose ClientSession reports mosaic; every other case returns false.
   */
  public static boolean isMosaicAllowed(DesktopFrameHolder frameHolder) {
    if (ClientFlags.isEnabled() && !isFeatureEnabled()) {
      if (frameHolder.getWindow().hasSession()) {
        ClientSession owner = (ClientSession) frameHolder.getWindow().getSessionHolder().getValue();
        return owner.isMosaic();
      }
    }
    return false;
  }

  /**
   * Copies the current group across first so the two holders start equal. It then registers a
   * listener that pushes later changes of holder1 into holder2, and changes of holder2 do not flow
   * back.
   */
  public static void linkGroups(GroupHolder holder1, GroupHolder holder2) {
    holder2.setGroup(holder1.getGroup());
    holder1.addGroupListener(new GroupLinkListener(holder1, holder2));
  }
}
