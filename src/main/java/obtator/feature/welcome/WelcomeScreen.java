package obtator.feature.welcome;

import java.awt.Frame;

import feature.welcome.WelcomeWindows;

import obtator.jclient.RegisteredWindow;

/**
 * The welcome screen: the client's registered windows brought up together, when the welcome
 * windows are enabled.
 */
public final class WelcomeScreen {

    private WelcomeScreen() {
    }

    public static void show() {
        if (!WelcomeWindows.instance().isEnabled()) {
            return;
        }
        for (RegisteredWindow window : WelcomeWindows.instance().getWindows()) {
            ((Frame) window).setVisible(true);
            ((Frame) window).toFront();
        }
    }
}
