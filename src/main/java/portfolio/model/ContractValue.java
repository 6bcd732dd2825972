package portfolio.model;

/** The amount an account has for a holding's contract: what the holding's weight applies to. */
class ContractValue {
	private final double amount;

	ContractValue(double amount) {
		this.amount = amount;
	}

	public double getAmount() {
		return amount;
	}
}
