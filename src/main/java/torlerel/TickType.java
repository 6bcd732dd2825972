/*
 * Pairs a tick id with a display name; the id is what a subscription asks the server for, and the
 * name is what the type shows as text.
 */
package torlerel;

/**
 * A market data field that listeners subscribe to, by its tick id.
 */
public class TickType {

	public static final TickType NEWS = new TickType(292, "News");
	public static final TickType HIST_VOL = new TickType(23, "Historical Volatility");
	public static final TickType MID_POINT_IV = new TickType(106, "Option Midpoint IV");
	public static final TickType FUNDAMENTALS = new TickType(47, "Fundamentals");
	public static final TickType VOLUME = new TickType(8, "Volume");
	public static final TickType OPEN_INTEREST = new TickType(22, "Open Interest");

	private final int id;
	private final String name;

	public TickType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * SubscriptionBuilder.addTick turns this id into the field text it requests; HIST_VOL, for
	 * example, gives "23".
	 */
	public int getId() {
		return id;
	}

	@Override
	public String toString() {
		// Gives the name, not the id, wherever the type is turned into text.
		return name;
	}
}
