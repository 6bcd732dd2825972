package portfolio;

import static org.junit.Assert.assertEquals;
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
import portfolio.model.InvestmentModel;
import portfolio.model.ModelWizardsTest;

import org.junit.Test;

/**
 * Invest by percentage against the stand-in server: the percentage typed for an account becomes
 * an investment in the model of that share of the account's value, planned as orders in the
 * model's contracts by their weights, which are sent when the account's orders are submitted and
 * whose fills go into the model.
 */
public class InvestByPercentageTest {

	@Test
	public void aPercentageIsPlannedAsTheModelsOrdersAndSubmittedForTheAccount() throws Exception {
		StandInLogin.login();
		final String account = AppContext.getInstance().getAccountStore().getAllAccounts().get(0);
		final PortfolioHost[] host = new PortfolioHost[1];
		PortfolioHostTest.onEdt(() -> {
			host[0] = new PortfolioHost();
			host[0].showInvestPage("Growth", AppContext.getInstance().getAccountStore().getAllAccounts());
		});
		assertEquals(0, PortfolioHostTest.valueOf(host[0], account + "/Growth"), 1e-6);
		final PortfolioContext context = PortfolioContext.getInstance();
		final double[] invest = new double[1];
		PortfolioHostTest.onEdt(() -> {
			AccountPortfolio page = host[0].getPortfolio();
			int row = page.getRows().indexOf2(account);
			page.setValueAt(20.0, row, 3);
			TableRow model = page.getRows().get(page.getRows().indexOf2(account + "/Growth"));
			invest[0] = context.investColumn.valueOf((PortfolioRow) model, false);
		});
		double accountValue = AppContext.getInstance().accountService().valueOf(account);
		assertEquals(accountValue * 0.2, invest[0], 1e-6);

		PortfolioHostTest.onEdt(() -> context.investByPercentage());
		InvestmentModel model = null;
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && (model == null || !model.isDispatching())) {
			Thread.sleep(200);
			model = PortfolioContext.getModel(context);
		}
		assertTrue("not planned", model != null && model.isDispatching());
		List<Order> orders = new ArrayList<Order>(model.getOrders());
		List<String> symbols = new ArrayList<String>();
		double value = 0;
		for (Order order : orders) {
			symbols.add(order.getArticle().symbol());
			value += order.getQuantity() * model.getPrice(order.getArticle());
			assertEquals('1', order.getSide());
			// The other accounts had no percentage: none of the orders is theirs.
			assertEquals(account, order.getAccountSpec().getAccountId());
		}
		assertTrue(symbols.toString(), symbols.contains("AAPL") && symbols.contains("MSFT") && symbols.size() == 2);
		assertTrue("orders worth " + value, value <= accountValue * 0.2 && value > accountValue * 0.2 * 0.95);

		PortfolioManager.submitOrder(context.getManager(), new AccountSpec(account, "Growth"));
		end = System.currentTimeMillis() + 20000;
		int aapl = orders.get(symbols.indexOf("AAPL")).getArticle().getConid();
		while (System.currentTimeMillis() < end && !PortfolioType.IB.portfolio().containsContract(aapl)) {
			Thread.sleep(200);
		}
		assertTrue("no AAPL position", PortfolioType.IB.portfolio().containsContract(aapl));
		// The fill is the model's: the shares bought are what the account holds in it.
		int bought = orders.get(symbols.indexOf("AAPL")).getQuantity();
		assertEquals(bought, ModelWizardsTest.awaitQuantity(account, "Growth", "AAPL", bought), 1e-6);
		PortfolioHostTest.onEdt(() -> host[0].dispose());
	}
}
