package talrenex;

import java.awt.AWTEvent;

/** Receives the input events that a handler passes on. */
public interface EventSource {
	void dispatch(AWTEvent event);
}
