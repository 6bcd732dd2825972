package feature.mdbuttons;

import jclient.AppContext;
import jclient.WindowManager;

/**
 * The one observer of the market data row tasks; it hands them the demo context of the running
 * program.
 */
final class SensitivityObserver
{
  private static final SensitivityObserver INSTANCE = new SensitivityObserver();

  private SensitivityObserver()
  {
  }

  static SensitivityObserver getInstance()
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
