package elrelin;

import java.util.ArrayList;

/**
 * The contracts of a lookup or a selection, in order.
 */
public class TickerList extends ArrayList<Ticker> {

	private static final long serialVersionUID = 1L;
}
