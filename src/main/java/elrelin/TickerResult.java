package elrelin;

/**
 * The answer to a ticker lookup: the contracts found, which the answering side adds.
 */
public class TickerResult {

	private final TickerList items = new TickerList();

	public TickerList getItems() {
		return items;
	}
}
