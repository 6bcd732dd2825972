/*
 * Message bundle whose answer comes from a ConfigDialog owned by the main window. dispatch works
 * through the shared PortfolioMessages.portfolio bundle, so that instance must be a
 * PortfolioMessage or the cast fails. The dialog opens only when the bundle is enabled and not
 * suppressed. Otherwise the bundle's default answer is returned without showing anything.
 */
package portfolio;

import java.awt.Window;

import jclient.AppContext;
import jclient.ApplicationMode;

import feature.messages.MessageBundle;
import feature.messages.PortfolioMessages;

public class PortfolioMessage extends MessageBundle {
  public static final int MODE_NONE = -1;

  public static final int MODE_DEFAULT = 0;
  public static final int MODE_ONE = 1;
  public static final int MODE_FIVE = 5;

  private PortfolioMessage(int set) {
    super(set, 3, ApplicationMode.TRADING);
  }

  /** shows configure dialog. */
  private int queryWindow(int channel, boolean delivery) {
    Window windowHost = AppContext.getMainWindow();
    // The default answer is the result whenever the dialog is skipped.
    int result = getDefaultAnswer();
    if (isEnabled()) {
      if (!isSuppressed()) {
        result = showDialog(windowHost, channel, delivery);
      }
    }
    return result;
  }

  private int showDialog(Window windowHost, int channel, boolean delivery) {
    return new ConfigDialog(windowHost, this, channel, delivery).showAndWait();
  }

  /** creates a message for the given set. */
  public static MessageBundle create(int set) {
    return new PortfolioMessage(set);
  }

  public static int dispatch(int channel, boolean delivery) {
    return ((PortfolioMessage) PortfolioMessages.portfolio).queryWindow(channel, delivery);
  }

  public static boolean isAccepted(int mode) {
    // Only MODE_DEFAULT (0) and MODE_FIVE (5) count as accepted. MODE_ONE, MODE_NONE and every
    // other value give false.
    boolean config = mode == MODE_DEFAULT || mode == MODE_FIVE;
    return config;
  }
}
