package jcolumn.portfolio;

import jclient.ValueColumn;

/** The total value of the account a row belongs to, as the account values give it. */
public class AccountTotalValueColumn extends ValueColumn {

	public AccountTotalValueColumn() {
		super("Account Value");
	}
}
