package elrelin;

import java.util.ArrayList;

/**
 * The legs of a combo contract, in order.
 */
public class LegList extends ArrayList<Leg> {

	private static final long serialVersionUID = 1L;
}
