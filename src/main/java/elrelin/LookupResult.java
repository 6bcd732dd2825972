package elrelin;

/**
 * The outcome of a symbol lookup: the contract that the user accepted.
 */
public class LookupResult {

	private final Object contract;

	public LookupResult(Object contract) {
		this.contract = contract;
	}

	public Object getContract() {
		return contract;
	}
}
