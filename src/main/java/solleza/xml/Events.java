package solleza.xml;

import java.util.ArrayList;

/**
 * The events of a historical data reply, in their order.
 */
public class Events extends ArrayList<Event> {

	private static final long serialVersionUID = 1L;
}
