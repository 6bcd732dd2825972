package jfa.profiles;

/**
 * The amount of an order that goes to one account.
 */
public class Allocation {

	/** No particular account: the order's own. */
	public static final Allocation DEFAULT = new Allocation("", 0);

	private final String account;
	private double amount;

	public Allocation(String account, double amount) {
		this.account = account;
		this.amount = amount;
	}

	public String getAccount() {
		return account;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return account + ":" + amount;
	}
}
