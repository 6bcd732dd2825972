package elrelin;

/**
 * One contract of a lookup or a selection, as a ticker list holds it: the full definition, with
 * the trading class it belongs to.
 */
public class TickerEntry extends Contract {

	/** The contract id of the entry: its conid. */
	public int getContractId() {
		return getConid();
	}
}
