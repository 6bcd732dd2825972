package elrelin;

import java.util.ArrayList;

/**
 * The contracts of a lookup or a selection, in order.
 */
public class TickerList extends ArrayList<TickerEntry> {

	private static final long serialVersionUID = 1L;
}
