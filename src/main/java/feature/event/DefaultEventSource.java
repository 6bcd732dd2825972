package feature.event;

import java.awt.Component;

/**
 * The event source of a window: its events start at the window itself.
 */
public class DefaultEventSource implements EventSource {

	private final Component m_owner;

	public DefaultEventSource(Component owner) {
		m_owner = owner;
	}
}
