package trader.cm;

import java.util.HashMap;
import java.util.Map;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jalrotor.models.ModelService;
import jalrotor.position.Position;
import jclient.AppContext;
import jclient.Article;
import app.AccountPosition;
import jfix.AccountLimits;
import jfix.PortfolioSnapshot;
import jalrotor.AccountRecord;
import portfolio.model.AccountModel;

/**
 * The accounts' values as the server sent them (net liquidation and cash per account), what they
 * hold, and the models service.
 */
public class AccountService {
	private final Map<String, Double> values = new HashMap<String, Double>();
	private ModelService modelService;

	private static AccountRecord[] records() {
		return AppContext.getInstance().accountData().getAccounts().current().toArray();
	}

	private static double number(String text) {
		try {
			return text == null ? Double.MAX_VALUE : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	/** The currency the accounts' values are in: that of their net liquidation. */
	public String baseCurrency() {
		for (AccountRecord record : records()) {
			if ("NetLiquidation".equals(record.getKey()) && record.getCurrency() != null) {
				return record.getCurrency();
			}
		}
		return null;
	}

	/**
	 * The amount of the currency in the base currency, at the mark price of the pair; NaN when no
	 * price of the pair is known.
	 */
	public double convert(double amount, String currency) {
		String base = baseCurrency();
		if (currency == null || base == null || currency.equals(base)) {
			return amount;
		}
		Article pair = AppContext.getInstance().getArticles().findBySymbol(currency + "." + base);
		if (pair != null && AccountPosition.isSet(pair.getMarketRecord().getMark())) {
			return amount * pair.getMarketRecord().getMark();
		}
		pair = AppContext.getInstance().getArticles().findBySymbol(base + "." + currency);
		if (pair != null && AccountPosition.isSet(pair.getMarketRecord().getMark()) && pair.getMarketRecord().getMark() != 0) {
			return amount / pair.getMarketRecord().getMark();
		}
		return Double.NaN;
	}

	/** The account that allocations go out from: the user's first. */
	public String masterAccount() {
		return AppContext.getInstance().getAccountStore().getAllAccounts().isEmpty() ? null
				: AppContext.getInstance().getAccountStore().getAllAccounts().get(0);
	}

	public synchronized ModelService modelService() {
		if (modelService == null) {
			modelService = new ModelService();
		}
		return modelService;
	}

	/** The account's value: its net liquidation, or the value of what it holds where that was set. */
	public synchronized double valueOf(String account) {
		for (AccountRecord record : records()) {
			if ("NetLiquidation".equals(record.getKey()) && account.equals(record.getAccount().getAccountId())) {
				return number(record.getValue());
			}
		}
		Double value = values.get(account);
		return value == null ? Double.MAX_VALUE : value.doubleValue();
	}

	/** The value of what the account holds, where the server sent no net liquidation for it. */
	public synchronized void setValue(String account, double value) {
		values.put(account, value);
	}

	/** The total value of the user's accounts. */
	public double totalValue() {
		double total = 0;
		for (String account : AppContext.getInstance().getAccountStore().getAllAccounts()) {
			double v = valueOf(account);
			if (v != Double.MAX_VALUE) {
				total += v;
			}
		}
		return total;
	}

	/** The account's cash in the currency, or Double.MAX_VALUE when the server sent none. */
	public double cashOf(String account, String currency) {
		for (AccountRecord record : records()) {
			if ("TotalCashValue".equals(record.getKey()) && account.equals(record.getAccount().getAccountId())
					&& (currency == null || currency.equals(record.getCurrency()))) {
				return number(record.getValue());
			}
		}
		return Double.MAX_VALUE;
	}

	/** The currencies the accounts hold cash in, as the server sent them. */
	public java.util.Set<String> cashCurrencies() {
		java.util.Set<String> currencies = new java.util.HashSet<String>();
		for (AccountRecord record : records()) {
			if ("TotalCashValue".equals(record.getKey()) && record.getCurrency() != null) {
				currencies.add(record.getCurrency());
			}
		}
		return currencies;
	}

	/** What the account holds, position by position, as the account's snapshot. */
	public void lookup(final AccountSpec account, final Callback<PortfolioSnapshot> callback) {
		AppContext.getInstance().getRequestQueue().submit(account, new Callback<AccountModel>() {
			@Override
			public void execute(AccountModel model) {
				if (model == null) {
					callback.execute(null);
					return;
				}
				AccountLimits snapshot = new AccountLimits();
				for (AccountPosition position : model.getTransfers()) {
					snapshot.putPosition(position.getConid(), new Position(position.getQuantity(), position.getQuantity(), position.getMarketValue()));
				}
				callback.execute(snapshot);
			}
		});
	}
}
