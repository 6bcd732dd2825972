package feature.welcome;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import obtator.jclient.ControlFlags;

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

	public List<ControlFlags> getWindows() {
		List<ControlFlags> windows = new ArrayList<ControlFlags>();
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof ControlFlags && frame.isDisplayable()) {
				windows.add((ControlFlags) frame);
			}
		}
		return windows;
	}
}
