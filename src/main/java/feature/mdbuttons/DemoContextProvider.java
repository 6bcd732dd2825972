package feature.mdbuttons;

import jclient.AppContext;
import jclient.WindowManager;

/**
 * The one observer of the market data row tasks; it hands them the demo context of the running
 * program.
 */
final class DemoContextProvider
{
  private static final DemoContextProvider INSTANCE = new DemoContextProvider();

  private DemoContextProvider()
  {
  }

  static DemoContextProvider getInstance()
  {
    return INSTANCE;
  }

  /**
   * Returns the window manager, which holds the demo popups.
   *
   * @return The window manager of the running program.
   */
  WindowManager getDemoContext()
  {
    return AppContext.getInstance().getWindowManager();
  }
}
