package portfolio.asset;

import jalrotor.def.AccountSpec;

import portfolio.PortfolioItem;

/**
 * The kinds of rows of a portfolio table: a contract's row, and the total rows of a security
 * type, of an expiry and of an expiry and right.
 */
public enum AssetRowType {
	CONTRACT_ROW,
	TOTAL_SECTYPE_ROW,
	TOTAL_EXPIRY_ROW,
	TOTAL_EXPIRY_RIGHT_ROW;

	/**
	 * The identity of the item's row of this kind: the row kind, with the account and the contract
	 * name for a contract row, the security type for a type total, the expiry's key
	 * (jtable.row.ExpiryRowKey) for an expiry total, the label otherwise; a total row stands for
	 * its group whatever the account.
	 */
	public String getIdentity(Object table, PortfolioItem<?> item, AccountSpec account) {
		String part = this == CONTRACT_ROW ? item.getName() : this == TOTAL_SECTYPE_ROW ? item.getType()
				: this == TOTAL_EXPIRY_ROW && item instanceof portfolio.Position
						? String.valueOf(jtable.row.ExpiryRowKey.of(((portfolio.Position) item).getContract().getContract()))
						: item.getLabel();
		return name() + ':' + (account == null || this != CONTRACT_ROW ? "" : account.getAccountId()) + ':' + part;
	}
}
