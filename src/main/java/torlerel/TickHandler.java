package torlerel;

/**
 * Shows the ticks of a tag in a chart frame.
 */
public interface TickHandler {
}
