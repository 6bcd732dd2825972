package feature.volatilitylab.base;

import java.awt.Component;

import feature.event.SourcedEvent;

/**
 * The settings of a content were changed in a view; the presenters around it take them over.
 */
public class ContentChangedEvent extends SourcedEvent {

	private final VolatilityLabContent m_content;

	public ContentChangedEvent(Component source, VolatilityLabContent content) {
		super(source);
		m_content = content;
	}

	public VolatilityLabContent getContent() {
		return m_content;
	}
}
