package jclient;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Helpers for frames.
 */
public final class FrameUtil {

	private FrameUtil() {
	}

	/**
	 * Sets the frame's state. A frame that is not displayed gets no state event from the system,
	 * so its state listeners are then told with an event of the given id.
	 */
	public static void setExtendedState(Frame frame, int state, int eventId) {
		int oldState = frame.getExtendedState();
		frame.setExtendedState(state);
		if (!frame.isDisplayable() && oldState != state) {
			WindowEvent event = new WindowEvent(frame, eventId, oldState, state);
			for (WindowStateListener listener : frame.getWindowStateListeners()) {
				listener.windowStateChanged(event);
			}
		}
	}
}
