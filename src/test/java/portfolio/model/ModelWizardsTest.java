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
 * The model wizards against the stand-in server: the positions transfer wizard moves the chosen
 * currency group of the chosen accounts into the model, and the cash withdrawal wizard takes the
 * percentage of the model's cash back to the core.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ModelWizardsTest {
	private static String first;
	private static String second;

	@BeforeClass
	public static void login() throws Exception {
		StandInLogin.login();
		first = AppContext.getInstance().getAccountStore().getAllAccounts().get(0);
		second = AppContext.getInstance().getAccountStore().getAllAccounts().get(1);
	}

	/** The cash the account holds in the model, as the server says. */
	static double cashIn(String account, String model) throws Exception {
		final BlockingQueue<AccountModel> answer = new ArrayBlockingQueue<AccountModel>(1);
		AppContext.getInstance().getRequestQueue().submit(new AccountSpec(account, model), new Callback<AccountModel>() {
			public void execute(AccountModel value) {
				answer.add(value);
			}
		});
		double cash = 0;
		for (SubAccount line : answer.poll(30, TimeUnit.SECONDS).getSubAccounts()) {
			if ("USD".equals(line.getCurrency())) {
				cash += line.getAmount();
			}
		}
		return cash;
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
		wizard.finish(new WizardContext(wizard));
		assertEquals(750, awaitCash(first, "Growth", 750), 1e-6);
	}
}
