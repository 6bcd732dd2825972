package feature.event;

import java.awt.Component;

/**
 * An event that keeps the component it comes from.
 */
public abstract class SourcedEvent implements PayloadEvent {

	private final Component m_source;

	protected SourcedEvent(Component source) {
		m_source = source;
	}

	@Override
	public Component getComponent() {
		return m_source;
	}
}
