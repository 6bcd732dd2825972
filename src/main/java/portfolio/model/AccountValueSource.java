package portfolio.model;

import java.util.Collections;
import java.util.Set;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jclient.CashPosition;
import jclient.PortfolioRow;

/**
 * Values per account that a portfolio page shows and edits: the value of an account or of a row
 * of its tree, and the cash an account holds in a currency. The rows of a page are the accounts,
 * the models of each account, and the core row of what an account holds outside its models.
 */
public abstract class AccountValueSource {
	private AccountValueSource portfolio;

	/** The percentages of the accounts' values to invest in their models, as the user sets them. */
	public static AccountValueSource percentages() {
		return new AccountValueCalculator();
	}

	static AppContext getAppContext() {
		return AppContext.getInstance();
	}

	/** The core row of an account: what it holds outside its models. */
	static boolean isModelsRoot(PortfolioRow row) {
		AccountSpec account = accountOf(row);
		return account != null && "Core".equals(account.group());
	}

	/** An account row: a row of an account that is not one of its models. */
	static boolean isAccountRow(PortfolioRow row) {
		AccountSpec account = accountOf(row);
		return !isModelsRoot(row) && account != null && account.group() == null;
	}

	static AccountSpec accountOf(PortfolioRow row) {
		return row == null ? null : row.getAccountSpec();
	}

	/** The portfolio that this value belongs to; itself unless one was set. */
	public AccountValueSource getPortfolio() {
		return portfolio == null ? this : portfolio;
	}

	public void setPortfolio(AccountValueSource portfolio) {
		this.portfolio = portfolio;
	}

	public double getValue(AccountSpec account) {
		return getAmountFor(account);
	}

	/** The sum of the values of the accounts. */
	public double getTotalValue() {
		double total = 0;
		for (AccountSpec account : getAccounts()) {
			total += getValue(account);
		}
		return total;
	}

	public Set<AccountSpec> getAccounts() {
		return getAccountSpecs();
	}

	public Set<AccountSpec> getAccountSpecs() {
		return Collections.emptySet();
	}

	public boolean isEmpty() {
		return getAccounts().isEmpty();
	}

	public double getAmount() {
		return getTotalValue();
	}

	public double getAmountFor(AccountSpec account) {
		return 0.0;
	}

	public double getAmountIn(CashPosition position) {
		return getAmountFor(position.getAccountSpec());
	}

	/** The share of the portfolio's total that the position's amount is. */
	public double getWeight(CashPosition position) {
		return getAmountIn(position) / getPortfolio().getTotalValue();
	}

	public void updateAmount(CashPosition position, double amount) {
	}

	public void setAmountIn(CashPosition position, double amount) {
	}

	public boolean hasPosition() {
		return !isEmpty();
	}

	public boolean isMatch(CashPosition position, int type) {
		return false;
	}

	public boolean matchesCurrency(CashPosition position) {
		return false;
	}

	/** The value shown in the row: its account's value. */
	public double getRowValue(PortfolioRow row) {
		return getValue(accountOf(row));
	}

	/** The row's value as a percentage of the portfolio's total. */
	public double getRowPercent(PortfolioRow row) {
		return getRowValue(row) / getPortfolio().getTotalValue() * 100.0d;
	}

	/** Whether the row shows a value in the column. */
	public boolean isRowVisible(PortfolioRow row, int column) {
		return true;
	}

	public boolean isEditable(PortfolioRow row) {
		return false;
	}

	public void setRowValue(PortfolioRow row, double value) {
	}

	/** The row's value changed from the old value. */
	public void onRowChanged(PortfolioRow row, double oldValue) {
	}
}
