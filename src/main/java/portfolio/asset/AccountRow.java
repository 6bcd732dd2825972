package portfolio.asset;

import jalrotor.def.AccountSpec;

import portfolio.AccountKey;

/**
 * The row of an account in a portfolio table, under which its positions are listed.
 */
public class AccountRow extends AssetRow {

	public AccountRow(Object table, AccountKey account, AccountSpec spec, AssetRowType type, String key) {
		super(table, account, spec, type, key);
	}
}
