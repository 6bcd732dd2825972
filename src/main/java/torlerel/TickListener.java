package torlerel;

/**
 * Listens to the generic ticks of one contract that a {@link TickSubscriber} subscribes it to.
 */
public interface TickListener {
}
