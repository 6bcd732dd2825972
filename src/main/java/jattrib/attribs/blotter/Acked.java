package jattrib.attribs.blotter;

/**
 * The acknowledged state of an order in the blotter: the server has taken it.
 */
public final class Acked {
	/** The ack state of an order report that the blotter has acknowledged. */
	public static final int STATE = 1;

	private Acked() {
	}
}
