/*
 * Holds further text tags of the client windows as constants of Tag. Each text is looked up by key
 * when it is asked for, so the class holds only keys.
 */
package trader.common.tag;

/**
 * Further text tags of the client windows.
 */
public final class Tags {
	/**
	 * Never instantiated: only the static constants are used.
	 */
	private Tags() {
	}

	/**
	 * Being Tag instances, these can key WindowRegistry.register. A second window under the same
	 * key is refused while the first is still displayable, and it takes over the entry once that
	 * window is disposed.
	 */
	public static final Tag CLOSE = new Tag("Close");
	public static final Tag CONTRACT = new Tag("Contract");
	public static final Tag DAILY_LINEUP = new Tag("Daily_lineup");
	public static final Tag GROUP_BUTTON_TOOLTIP = new Tag("Group_button_tooltip");
	public static final Tag HISTORICAL_LENGTHS = new Tag("Historical_lengths");
	public static final Tag HISTORICAL_VOLATILITY = new Tag("Historical_volatility");
	public static final Tag IMPLIED_VOLATILITY = new Tag("Implied_volatility");
	public static final Tag MESSAGE_TAG = new Tag("Message_tag");
	public static final Tag MULTIEXPIRY_SKEW = new Tag("Multiexpiry_skew");
	public static final Tag OPEN_INTEREST = new Tag("Open_interest");
	public static final Tag OPTION_VOLUME = new Tag("Option_volume");
	public static final Tag PANEL_TOOLBAR = new Tag("Panel_toolbar");
	public static final Tag REFRESH = new Tag("Refresh");
	public static final Tag RELATIVE_VOLATILITY = new Tag("Relative_volatility");
	public static final Tag SETTINGS = new Tag("Settings");
	public static final Tag TICKET_TAB = new Tag("Ticket_tab");
	public static final Tag TIMELAPSE_SKEW = new Tag("Timelapse_skew");
	public static final Tag TOTAL = new Tag("Total");
	public static final Tag VOLATILITY_LAB = new Tag("Volatility_lab");
	public static final Tag VOLATILITY_LAB_LAYOUT = new Tag("Volatility_lab_layout");
	/**
	 * From here on the field names repeat their keys as written, lower-case start included.
	 */
	public static final Tag attachedOther = new Tag("attachedOther");
	public static final Tag attachedPt = new Tag("attachedPt");
	public static final Tag attachedSl = new Tag("attachedSl");
	public static final Tag attachedTrail = new Tag("attachedTrail");
	public static final Tag buttonTag = new Tag("buttonTag");
	public static final Tag contractsLabel = new Tag("contractsLabel");
	public static final Tag labelFirst = new Tag("labelFirst");
	public static final Tag labelSecond = new Tag("labelSecond");
	public static final Tag sidesLabel = new Tag("sidesLabel");
	public static final Tag tagBoth = new Tag("tagBoth");
	public static final Tag tagFirst = new Tag("tagFirst");
	public static final Tag tagSecond = new Tag("tagSecond");
}
