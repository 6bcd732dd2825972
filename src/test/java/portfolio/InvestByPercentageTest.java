package portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jclient.Order;
import jclient.PortfolioRow;
import jclient.TableRow;
import jfix.StandInLogin;
import jfix.TransferRequest;
import portfolio.model.InvestmentModel;
import portfolio.model.ModelWizardsTest;

import org.junit.Test;

/**
 * Invest by percentage against the stand-in server: the percentage typed for an account becomes
 * an investment in the model of that share of the account's value, planned as orders in the
 * model's contracts by their weights, which are sent when the account's orders are submitted and
 * whose fills go into the model; the open portfolio page shows them once filled. The model's cash
 * is not invested yet: the orders bring what its positions hold to the share.
 */
public class InvestByPercentageTest {

	/** Types the percentage for the account on the invest page of the model and invests: the model's value shown and the Invest cell, once planned. */
	static double[] invest(final PortfolioHost host, final String account, final double percent) throws Exception {
		PortfolioHostTest.onEdt(() -> host.showInvestPage("Growth", AppContext.getInstance().getAccountStore().getAllAccounts()));
		final double[] shown = { PortfolioHostTest.valueOf(host, account + "/Growth"), 0 };
		final PortfolioContext context = PortfolioContext.getInstance();
		PortfolioHostTest.onEdt(() -> {
			AccountPortfolio page = host.getPortfolio();
			page.setValueAt(percent, page.getRows().indexOf2(account), 3);
			TableRow model = page.getRows().get(page.getRows().indexOf2(account + "/Growth"));
			shown[1] = context.investColumn.valueOf((PortfolioRow) model, false);
			context.investByPercentage();
		});
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && !(PortfolioContext.getModel(context) != null && PortfolioContext.getModel(context).isDispatching())) {
			Thread.sleep(200);
		}
		assertTrue("not planned", PortfolioContext.getModel(context).isDispatching());
		return shown;
	}

	/** The orders planned: each a buy of the account, worth the share of its value in all. */
	static List<Order> assertBuys(InvestmentModel model, String account, double share) {
		List<Order> orders = new ArrayList<Order>(model.getOrders());
		double value = 0;
		for (Order order : orders) {
			value += order.getQuantity() * model.getPrice(order.getArticle());
			assertEquals('1', order.getSide());
			// The other accounts had no percentage: none of the orders is theirs.
			assertEquals(account, order.getAccountSpec().getAccountId());
		}
		assertTrue("orders worth " + value, value <= share && value > share * 0.95);
		return orders;
	}

	@Test
	public void aPercentageIsPlannedAsTheModelsOrdersAndSubmittedForTheAccount() throws Exception {
		StandInLogin.login();
		final String account = AppContext.getInstance().getAccountStore().getAllAccounts().get(0);
		final PortfolioHost[] host = new PortfolioHost[1];
		PortfolioHostTest.onEdt(() -> {
			PortfolioHost.open();
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				host[0] = w instanceof PortfolioHost && w.isDisplayable() ? (PortfolioHost) w : host[0];
			}
		});
		double[] shown = invest(host[0], account, 20);
		assertEquals(0, shown[0], 1e-6);
		double accountValue = AppContext.getInstance().accountService().valueOf(account);
		// the account's value moves with its positions' prices between the typing and this read
		assertEquals(accountValue * 0.2, shown[1], accountValue * 0.0002);
		InvestmentModel model = PortfolioContext.getModel(PortfolioContext.getInstance());
		List<Order> orders = assertBuys(model, account, accountValue * 0.2);
		List<String> symbols = new ArrayList<String>();
		for (Order order : orders) {
			symbols.add(order.getArticle().symbol());
		}
		assertTrue(symbols.toString(), symbols.contains("AAPL") && symbols.contains("MSFT") && symbols.size() == 2);

		InvestmentOrdersDialog.submitOrder(PortfolioContext.getInstance().getManager(), new AccountSpec(account, "Growth"));
		long end = System.currentTimeMillis() + 20000;
		int aapl = orders.get(symbols.indexOf("AAPL")).getArticle().getConid();
		while (System.currentTimeMillis() < end && !PortfolioType.IB.portfolio().containsContract(aapl)) {
			Thread.sleep(200);
		}
		assertTrue("no AAPL position", PortfolioType.IB.portfolio().containsContract(aapl));
		// The fill is the model's: the shares bought are what the account holds in it.
		int bought = orders.get(symbols.indexOf("AAPL")).getQuantity();
		assertEquals(bought, ModelWizardsTest.awaitQuantity(account, "Growth", "AAPL", bought), 1e-6);
		// The open page shows the fills by themselves: the model holds the shares, less their cost
		// and commission, no more nothing.
		end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && PortfolioHostTest.valueOf(host[0], account + "/Growth") == 0) {
			Thread.sleep(200);
		}
		assertTrue(PortfolioHostTest.valueOf(host[0], account + "/Growth") != 0);
		PortfolioHostTest.onEdt(() -> host[0].dispose());
	}

	@Test
	public void aModelsCashIsNotCountedInvestedSoALowerPercentageBuysNoShortSale() throws Exception {
		StandInLogin.login();
		String account = AppContext.getInstance().getAccountStore().getAllAccounts().get(1);
		// The model holds 22,000 of the account's 25,000 in cash, and no shares.
		assertNull(PortfolioHostTest.transfer(new TransferRequest(account, "Growth", "Core", "USD", 22000, 1)).getError());
		final PortfolioHost[] host = new PortfolioHost[1];
		PortfolioHostTest.onEdt(() -> host[0] = new PortfolioHost());
		// 80% of the account, less than the model's cash: shares worth 80% are bought, none sold short,
		// and the Invest cell shows that amount.
		double[] shown = invest(host[0], account, 80);
		assertEquals(22000, shown[0], 1e-6);
		double accountValue = AppContext.getInstance().accountService().valueOf(account);
		assertEquals(accountValue * 0.8, shown[1], 1e-6);
		assertBuys(PortfolioContext.getModel(PortfolioContext.getInstance()), account, accountValue * 0.8);
		PortfolioHostTest.onEdt(() -> host[0].dispose());
	}

	@Test
	public void anAmountForTwoAccountsAtOnceGoesAsOneOrderFilledInEachAccountsModel() throws Exception {
		StandInLogin.login();
		final List<String> accounts = AppContext.getInstance().getAccountStore().getAllAccounts();
		final PortfolioHost[] host = new PortfolioHost[1];
		PortfolioHostTest.onEdt(() -> host[0] = new PortfolioHost());
		// Invest Amount, applied for both accounts in the Income model, which no other test touches.
		final java.util.Map<AccountSpec, Double> amounts = new java.util.LinkedHashMap<AccountSpec, Double>();
		amounts.put(new AccountSpec(accounts.get(0), "Income"), 3000.0);
		amounts.put(new AccountSpec(accounts.get(1), "Income"), 5000.0);
		final PortfolioContext context = PortfolioContext.getInstance();
		PortfolioHostTest.onEdt(() -> {
			context.setInvestmentType(PortfolioPageModelsSupport.InvestmentType.SingleInvest);
			context.invest(amounts);
		});
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && !(PortfolioContext.getModel(context) != null && PortfolioContext.getModel(context).isDispatching())) {
			Thread.sleep(200);
		}
		// The first account's order of a contract goes for both; the second's keeps its own share.
		Order joined = null, share = null;
		for (Order order : PortfolioContext.getModel(context).getOrders()) {
			if (order.getSide() == '1' && (joined == null || order.getArticle().equals(joined.getArticle()))) {
				if (accounts.get(0).equals(order.getAccountSpec().getAccountId())) {
					joined = order;
				} else {
					share = order;
				}
			}
		}
		String symbol = joined.getArticle().symbol();
		for (AccountSpec account : amounts.keySet()) {
			InvestmentOrdersDialog.submitOrder(context.getManager(), account);
		}
		assertEquals(share.getQuantity(), ModelWizardsTest.awaitQuantity(accounts.get(1), "Income", symbol, share.getQuantity()), 1e-6);
		assertEquals(joined.getQuantity() - share.getQuantity(), ModelWizardsTest.awaitQuantity(accounts.get(0), "Income", symbol, joined.getQuantity() - share.getQuantity()), 1e-6);
		PortfolioHostTest.onEdt(() -> host[0].dispose());
	}
}
