package feature.welcome;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import obtator.jclient.RegisteredWindow;

/**
 * The windows of the welcome screen: the open frames registered with the client (those that
 * carry their configuration names), and whether the welcome windows may be shown.
 */
public final class WelcomeWindows {

	private static final WelcomeWindows INSTANCE = new WelcomeWindows();

	private volatile boolean enabled = true;

	private WelcomeWindows() {
	}

	public static WelcomeWindows instance() {
		return INSTANCE;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public List<RegisteredWindow> getWindows() {
		List<RegisteredWindow> windows = new ArrayList<RegisteredWindow>();
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof RegisteredWindow && frame.isDisplayable()) {
				windows.add((RegisteredWindow) frame);
			}
		}
		return windows;
	}
}
