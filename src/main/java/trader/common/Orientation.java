package trader.common;

/**
 * How a frame lays out its panels; DEFAULT leaves it to the frame.
 */
public enum Orientation {
	DEFAULT
}
