package jalrotor;

import jclient.Article;

/**
 * One line of an account inside a model: a position in a contract, or a cash balance when the
 * line has no contract (its symbol is then the currency).
 */
public class SubAccount implements Holding, CashLine {
	private final String accountId;
	private final String symbol;
	private final Article contract;
	private final double quantity;
	private final double price;
	private final String currency;

	public SubAccount(String accountId, String symbol, Article contract, double quantity, double price, String currency) {
		this.accountId = accountId;
		this.symbol = symbol;
		this.contract = contract;
		this.quantity = quantity;
		this.price = price;
		this.currency = currency;
	}

	@Override
	public String getAccountId() {
		return accountId;
	}

	@Override
	public String getAccountKey() {
		return accountId;
	}

	@Override
	public String getKey() {
		return symbol;
	}

	@Override
	public String getSymbol() {
		return symbol;
	}

	@Override
	public double getQuantity() {
		return quantity;
	}

	@Override
	public double getPrice() {
		return price;
	}

	@Override
	public String getCurrency() {
		return currency;
	}

	/** The value of the line: the quantity at its price, or the cash amount. */
	@Override
	public double getAmount() {
		return contract == null ? quantity : quantity * price * contract.getMultiplier();
	}

	@Override
	public Article getDetails() {
		return contract == null ? Article.EMPTY : contract;
	}

	/** A cash line: one without a contract. */
	public boolean isCash() {
		return contract == null;
	}

	/** Cash can always be moved; a position while its contract is valid. */
	@Override
	public boolean isTradable() {
		return contract == null || !contract.isInvalid();
	}

	@Override
	public boolean isEligible() {
		return isTradable() && quantity != 0;
	}

	@Override
	public String toString() {
		return accountId + ":" + symbol + " " + quantity + "@" + price;
	}
}
