package jclient;

/**
 * A view that shows the ticks of a tick type, as the tick service registers it.
 */
public interface TickConsumer {
}
