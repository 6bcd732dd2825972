package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jalrotor.SubAccount;
import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jclient.AppContext;
import jfix.StandInLogin;
import jfix.TransferRequest;

import javax.swing.SwingUtilities;
import feature.wizard.WizardContext;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The model wizards against the stand-in server: the positions transfer wizard moves the positions
 * picked and the chosen currency group of the chosen accounts into the model (a refusal shows in
 * the portfolio window), and the cash withdrawal wizard takes the percentage of the model's cash
 * back to the core, which the open models page shows.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ModelWizardsTest {
	private static String first;
	private static String second;

	@BeforeClass
	public static void login() throws Exception {
		// The option's commission leaves the first account's cash with cents.
		System.setProperty("tradingserver.positions", "AAPL:100,IBM C:2");
		StandInLogin.login();
		first = AppContext.getInstance().getAccountStore().getAllAccounts().get(0);
		second = AppContext.getInstance().getAccountStore().getAllAccounts().get(1);
	}

	/** What the account holds in the model, as the server says. */
	static AccountModel held(String account, String model) throws Exception {
		final BlockingQueue<AccountModel> answer = new ArrayBlockingQueue<AccountModel>(1);
		AppContext.getInstance().getRequestQueue().submit(new AccountSpec(account, model), new Callback<AccountModel>() {
			public void execute(AccountModel value) {
				answer.add(value);
			}
		});
		return answer.poll(30, TimeUnit.SECONDS);
	}

	/** The cash the account holds in the model, as the server says. */
	static double cashIn(String account, String model) throws Exception {
		double cash = 0;
		for (SubAccount line : held(account, model).getSubAccounts()) {
			if ("USD".equals(line.getCurrency())) {
				cash += line.getAmount();
			}
		}
		return cash;
	}

	/** The quantity of the symbol that the account holds in the model, once it is the one expected (30 s at most). */
	static double awaitQuantity(String account, String model, String symbol, double expected) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		double quantity = Double.NaN;
		while (System.currentTimeMillis() < end && !(Math.abs(quantity - expected) < 1e-6)) {
			quantity = 0;
			for (app.ConfigFlags position : held(account, model).getTransfers()) {
				quantity += symbol.equals(position.getArticle().getSymbol()) ? position.getQuantity() : 0;
			}
			Thread.sleep(200);
		}
		return quantity;
	}

	/** Whether the open portfolio window shows a line that starts with the text, within 30 s. */
	static boolean awaitPortfolioLine(final String start) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		final boolean[] shown = new boolean[1];
		while (System.currentTimeMillis() < end && !shown[0]) {
			Thread.sleep(200);
			SwingUtilities.invokeAndWait(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					shown[0] |= w instanceof portfolio.PortfolioHost && w.isDisplayable() && shows(w, start);
				}
			});
		}
		return shown[0];
	}

	static boolean shows(java.awt.Container parent, String start) {
		for (java.awt.Component c : parent.getComponents()) {
			if (c instanceof javax.swing.JLabel && String.valueOf(((javax.swing.JLabel) c).getText()).startsWith(start)
					|| c instanceof java.awt.Container && shows((java.awt.Container) c, start)) {
				return true;
			}
		}
		return false;
	}

	static double awaitCash(String account, String model, double expected) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		double cash = cashIn(account, model);
		while (System.currentTimeMillis() < end && Math.abs(cash - expected) > 1e-6) {
			Thread.sleep(200);
			cash = cashIn(account, model);
		}
		return cash;
	}

	@Test
	public void transferWizardMovesTheWholeCurrencyGroupOfTheAccounts() throws Exception {
		PositionsTransferWizard wizard = new PositionsTransferWizard("Income");
		AccountSelectionPage accounts = PositionsTransferWizard.getSummaryStep(wizard);
		// No account chosen yet: the wizard stays on the page.
		assertNull(accounts.getNext());
		double firstCash = cashIn(first, "Core");
		double secondCash = cashIn(second, "Core");
		assertEquals(0, portfolio.PortfolioHostTest.awaitModelsPageValue(first + "/Income", 0), 1e-6);
		AccountSelectionPage.getAccountList(accounts).setSelectionInterval(0, 1);
		assertSame(PositionsTransferWizard.getAccountsStep(wizard), accounts.getNext());
		accounts.commit(new WizardContext(wizard));

		AccountSelector selector = PositionsTransferWizard.getAccountSelector(wizard);
		selector.refresh();
		InvestmentGroup usd = (InvestmentGroup) PositionsTransferWizard.getAccountsBySymbol(wizard).get("USD");
		InvestmentGroup.setSelected(usd, true);
		AccountSelector.allCheckBox(selector).setSelected(true);
		wizard.finish(new WizardContext(wizard));

		assertEquals(firstCash, awaitCash(first, "Income", firstCash), 1e-6);
		assertEquals(secondCash, awaitCash(second, "Income", secondCash), 1e-6);
		assertEquals(0, cashIn(first, "Core"), 1e-6);
		// The open portfolio page shows the transfer once the server took it.
		assertEquals(firstCash, portfolio.PortfolioHostTest.awaitModelsPageValue(first + "/Income", firstCash), 1e-6);
		// The same again finds no cash in the core: the window says so.
		wizard.finish(new WizardContext(wizard));
		assertTrue(awaitPortfolioLine("Transfer refused: Not enough cash in Core"));
	}

	@Test
	public void transferWizardMovesThePositionsPicked() throws Exception {
		PositionsTransferWizard wizard = new PositionsTransferWizard("Growth");
		AccountSelectionPage accounts = PositionsTransferWizard.getSummaryStep(wizard);
		AccountSelectionPage.getAccountList(accounts).setSelectionInterval(0, 0);
		accounts.commit(new WizardContext(wizard));
		final PortfolioView positions = PositionsTransferWizard.getAccountsStep(wizard);
		SwingUtilities.invokeAndWait(() -> {
			positions.refresh();
			// The first by name: AAPL STK.
			PortfolioView.getAccountList(positions).setSelectedIndex(0);
		});
		wizard.finish(new WizardContext(wizard));
		assertEquals(100, awaitQuantity(first, "Growth", "AAPL", 100), 1e-6);
	}

	@Test
	public void cashWithdrawalWizardTakesThePercentageOfTheModelsCash() throws Exception {
		AppContext.getInstance().sendTransfer(new TransferRequest(first, "Growth", "Core", "USD", 1000, 1));
		assertEquals(1000, awaitCash(first, "Growth", 1000), 1e-6);
		final CashWithdrawalWizard wizard = new CashWithdrawalWizard("Growth", Collections.singleton(first), 1000, 1000);
		final WithdrawPercentagePage percent = wizard.withdrawStep;
		final Object[] next = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			wizard.show(null);
			WithdrawPercentagePage.getPercentField(percent).setText("150");
			next[0] = percent.getNext();
			WithdrawPercentagePage.getPercentField(percent).setText("25");
			next[1] = percent.getNext();
		});
		assertNull("more than all of it", next[0]);
		assertSame(CashWithdrawalWizard.getConfirmStep(wizard), next[1]);
		assertEquals(1000, portfolio.PortfolioHostTest.awaitModelsPageValue(first + "/Growth", 1000), 1e-6);
		wizard.finish(new WizardContext(wizard));
		assertEquals(750, awaitCash(first, "Growth", 750), 1e-6);
		// The open models page follows the server's answer.
		assertEquals(750, portfolio.PortfolioHostTest.awaitModelsPageValue(first + "/Growth", 750), 1e-6);
	}
}
