package feature.volatilitylab.base;

import java.awt.Component;

import feature.event.SourcedEvent;

/**
 * New data for the model of a volatility lab tool, sent from one of its components.
 */
public class ModelUpdateEvent extends SourcedEvent {

	private final Object m_payload;

	public ModelUpdateEvent(Component source, Object payload) {
		super(source);
		m_payload = payload;
	}

	public Object getPayload() {
		return m_payload;
	}
}
