package jalrotor.portfolio;

import jalrotor.def.AccountSpec;
import jalrotor.position.Position;

/**
 * A row of the portfolio table: one position of one account.
 */
public class PortfolioRow {

	private final AccountSpec account;
	private final Position position;

	public PortfolioRow(AccountSpec account, Position position) {
		this.account = account;
		this.position = position;
	}

	public AccountSpec getAccount() {
		return account;
	}

	public Position getPosition() {
		return position;
	}
}
