package jutils;

/**
 * The event bus of the user interface: the application's one event bus.
 */
public interface UiEventBus {

	EventBus INSTANCE = EventBus.INSTANCE;
}
