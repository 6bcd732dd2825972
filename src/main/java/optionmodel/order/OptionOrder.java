package optionmodel.order;

/**
 * An order on the options of a contract, by the contract's key.
 */
public class OptionOrder {

	private final Object contractKey;

	public OptionOrder(Object contractKey) {
		this.contractKey = contractKey;
	}

	public Object getContractKey() {
		return contractKey;
	}
}
