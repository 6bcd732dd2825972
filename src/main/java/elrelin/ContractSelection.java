package elrelin;

/**
 * What the user chose in a contract selector: the contracts, in order, and the title they go
 * under ("BLANK" for a blank row, or none).
 */
public class ContractSelection {

	private final String title;
	private final TickerList contracts;

	public ContractSelection(String title, TickerList contracts) {
		this.title = title;
		this.contracts = contracts == null ? new TickerList() : contracts;
	}

	public String getTitle() {
		return title;
	}

	public TickerList getContracts() {
		return contracts;
	}
}
