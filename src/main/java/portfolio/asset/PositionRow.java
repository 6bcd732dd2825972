package portfolio.asset;

import jalrotor.def.AccountSpec;

import portfolio.Position;

/**
 * The row of a position in a portfolio table.
 */
public class PositionRow extends AssetRow {

	public PositionRow(Object table, Position position, AccountSpec account, AssetRowType type, String key) {
		super(table, position, account, type, key);
	}
}
