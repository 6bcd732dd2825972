package jcolumn.portfolio;

import jclient.PortfolioRow;
import jclient.ValueColumn;

/** The total value of the account a row belongs to, as the account values give it. */
public class AccountTotalValueColumn extends ValueColumn {

	public AccountTotalValueColumn() {
		super("Account Value");
	}

	/** Every row of an account shows the account's total, a parent as well: nothing is summed. */
	@Override
	public double valueOf(PortfolioRow row, boolean summary) {
		return ownValue(row);
	}
}
