package jibtypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jfix.TimeInForce;

/**
 * What the order ticket offers.
 */
public final class TicketTypes {

	/** The names of the times in force that the ticket lists. */
	public static final List<String> TIME_IN_FORCES = Collections.unmodifiableList(Arrays.asList(TimeInForce.CODE_NAMES));

	private TicketTypes() {
	}
}
