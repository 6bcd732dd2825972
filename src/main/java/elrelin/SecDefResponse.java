package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * A security definition reply: the definitions found, and the listings (one per exchange).
 */
public class SecDefResponse {

	private final TickerList items = new TickerList();
	private final List<SecDefDetail> details = new ArrayList<SecDefDetail>();

	public TickerList items() {
		return items;
	}

	public List<SecDefDetail> getDetails() {
		return details;
	}
}
