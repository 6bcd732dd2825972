package feature.event;

import java.awt.Component;

/**
 * An event sent from a component to the listeners around it.
 */
public interface PayloadEvent {

	/** The component the event comes from. */
	Component getComponent();
}
