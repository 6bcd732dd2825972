package bravania;

/**
 * The state of an on-demand query transporter: queries wait while it initializes, go out while it
 * is OK, and are dropped once it is closed.
 */
public enum State {
	Initializing,
	OK,
	Closed
}
