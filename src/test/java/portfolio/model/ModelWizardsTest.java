package portfolio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import jutils.ChartUtils;

import javax.swing.SwingUtilities;
import feature.wizard.WizardContext;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The model wizards against the stand-in server: the positions transfer wizard moves the positions
 * picked (no cash goes with them; the core lists them no more, the page of all positions still does) and the
 * chosen currency group of the chosen accounts into the model (a refusal shows in the portfolio
 * window), and the cash withdrawal wizard, which the models page opens on the model's cash, takes
 * the percentage of it back to the core, which the open models page shows. A deleted model gives
 * its shares and cash back to the core. A transfer's listener hears its answer, and no order of the same number.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ModelWizardsTest {
	private static String first;
	private static String second;

	@BeforeClass
	public static void login() throws Exception {
		// The option's commission leaves the first account's cash with cents.
		System.setProperty("tradingserver.positions", "AAPL:100,IBM C:2,MSFT:-50");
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
	public static double awaitQuantity(String account, String model, String symbol, double expected) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		double quantity = Double.NaN;
		while (System.currentTimeMillis() < end && !(Math.abs(quantity - expected) < 1e-6)) {
			quantity = 0;
			for (app.AccountPosition position : held(account, model).getTransfers()) {
				quantity += symbol.equals(position.getArticle().getSymbol()) ? position.getQuantity() : 0;
			}
			Thread.sleep(200);
		}
		return quantity;
	}

	/** The open window that shows a line starting with the text, within the time (a look at once for 0), or null. */
	static java.awt.Window shownLine(final String start, long wait) throws Exception {
		long end = System.currentTimeMillis() + wait;
		final java.awt.Window[] shown = new java.awt.Window[1];
		while (true) {
			SwingUtilities.invokeAndWait(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					shown[0] = w.isDisplayable() && shows(w, start) ? w : shown[0];
				}
			});
			if (shown[0] != null || System.currentTimeMillis() > end) {
				return shown[0];
			}
			Thread.sleep(200);
		}
	}

	/** Presses the button of the open portfolio window that has the text, with the row of the key selected. */
	static void pressOnRow(final String key, final String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof portfolio.PortfolioHost && w.isDisplayable()) {
					for (javax.swing.JTable t : all(w, javax.swing.JTable.class)) {
						for (int i = 0; t.getModel() instanceof portfolio.AccountPortfolio && i < t.getRowCount(); i++) {
							if (key.equals(((portfolio.AccountPortfolio) t.getModel()).getRow(t.convertRowIndexToModel(i)).getKey())) {
								t.setRowSelectionInterval(i, i);
							}
						}
					}
					for (javax.swing.JButton b : all(w, javax.swing.JButton.class)) {
						if (text.equals(b.getText())) {
							b.doClick();
						}
					}
				}
			}
		});
	}

	static <T> java.util.List<T> all(java.awt.Container parent, Class<T> type) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		for (java.awt.Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof java.awt.Container) {
				found.addAll(all((java.awt.Container) c, type));
			}
		}
		return found;
	}

	/** A transfer wizard into the model with the first account chosen and the position at the index of its list picked. */
	static PositionsTransferWizard pick(String model, final int index) throws Exception {
		PositionsTransferWizard wizard = new PositionsTransferWizard(model);
		AccountSelectionPage accounts = PositionsTransferWizard.getSummaryStep(wizard);
		AccountSelectionPage.getAccountList(accounts).setSelectionInterval(0, 0);
		accounts.commit(new WizardContext(wizard));
		final PortfolioView positions = PositionsTransferWizard.getAccountsStep(wizard);
		SwingUtilities.invokeAndWait(() -> {
			positions.refresh();
			PortfolioView.getAccountList(positions).setSelectedIndex(index);
		});
		return wizard;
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

		TransferGroupSelector selector = PositionsTransferWizard.getAccountSelector(wizard);
		selector.refresh();
		InvestmentGroup usd = (InvestmentGroup) PositionsTransferWizard.getAccountsBySymbol(wizard).get("USD");
		InvestmentGroup.setSelected(usd, true);
		TransferGroupSelector.allCheckBox(selector).setSelected(true);
		wizard.finish(new WizardContext(wizard));

		assertEquals(firstCash, awaitCash(first, "Income", firstCash), 1e-6);
		assertEquals(secondCash, awaitCash(second, "Income", secondCash), 1e-6);
		assertEquals(0, cashIn(first, "Core"), 1e-6);
		// The open portfolio page shows the transfer once the server took it.
		assertEquals(firstCash, portfolio.PortfolioHostTest.awaitModelsPageValue(first + "/Income", firstCash), 1e-6);
		// The same again finds no cash in the core: the window says so.
		wizard.finish(new WizardContext(wizard));
		assertNotNull(shownLine("Transfer refused: Not enough cash in Core", 30000));
	}

	@Test
	public void transferWizardMovesThePositionsPicked() throws Exception {
		assertEquals(0, portfolio.PortfolioHostTest.awaitModelsPageValue(first + "/Income", 0), 1e-6);
		double cash = cashIn(first, "Growth");
		// A short position moves as it is: the model holds MSFT -50, the core none of it.
		PositionsTransferWizard shortSale = pick("Growth", 2);
		shortSale.finish(new WizardContext(shortSale));
		assertEquals(-50, awaitQuantity(first, "Growth", "MSFT", -50), 1e-6);
		// The first by name: AAPL STK.
		PositionsTransferWizard wizard = pick("Growth", 0);
		wizard.finish(new WizardContext(wizard));
		assertEquals(100, awaitQuantity(first, "Growth", "AAPL", 100), 1e-6);
		// No cash goes with it, and nothing is refused: the server, answering in order, answered the
		// transfer before the holdings that show it.
		assertEquals(cash, cashIn(first, "Growth"), 1e-6);
		assertNull(shownLine("Transfer refused", 0));
		// Withdraw Cash on the models page offers the model's cash, not its value.
		pressOnRow(first + "/Growth", ji18n.Language.get("Withdraw_Cash"));
		java.awt.Window dialog = shownLine(ChartUtils.formatAmount(cash) + " ", 30000);
		assertNotNull(dialog);
		dialog.dispose();

		// The core lists AAPL no more.
		PositionsTransferWizard again = pick("Growth", 0);
		assertEquals(1, PortfolioView.getAccountList(PositionsTransferWizard.getAccountsStep(again)).getModel().getSize());
		// The page of all positions lists what the model holds too.
		assertEquals(100, portfolio.PortfolioHostTest.awaitPositionsPageQuantity("AAPL", 100), 1e-6);
		assertEquals(-50, portfolio.PortfolioHostTest.awaitPositionsPageQuantity("MSFT", -50), 1e-6);
	}

	@Test
	public void deletedModelGivesItsSharesAndCashToTheCore() throws Exception {
		AppContext.getInstance().sendTransfer(new TransferRequest(first, "Growth", "Core", StandInLogin.stock("AAPL"), 30, 1, jfix.Side.BUY, 1));
		assertEquals(30, awaitQuantity(first, "Growth", "AAPL", 30), 1e-6);
		final BlockingQueue<Boolean> deleted = new ArrayBlockingQueue<Boolean>(1);
		AppContext.getInstance().accountService().modelService().deleteModel(new AccountSpec(first, "Growth"), new Callback<Boolean>() {
			public void execute(Boolean done) {
				deleted.add(done);
			}
		});
		assertEquals(Boolean.TRUE, deleted.poll(30, TimeUnit.SECONDS));
		assertEquals(100, awaitQuantity(first, "Core", "AAPL", 100), 1e-6);
		assertEquals(0, cashIn(first, "Growth"), 1e-6);
	}

	@Test
	public void transferHearsItsAnswerAndNoOrderOfItsNumber() throws Exception {
		TransferRequest request = new TransferRequest(first, "Growth", "Core", "USD", 0, 1);
		final BlockingQueue<jfix.Ack> acks = new ArrayBlockingQueue<jfix.Ack>(2);
		AppContext.getInstance().accountService().modelService().transfer(request, new jalrotor.models.AckListener() {
			public void onAck(jfix.Ack ack) {
				acks.add(ack);
			}
		});
		assertNull(acks.poll(30, TimeUnit.SECONDS).getError());
		// The server refuses to cancel an order of the same number, which it doesn't know.
		jclient.Order order = new jclient.Order(null, false, null);
		order.setOrderId(request.getTransferId());
		order.setState(jfix.FixOrderState.PENDING_CANCEL);
		AppContext.getInstance().getOrderSession().transmit(order, false, false, false, jclient.order.OcoScope.ALL_OCO_GROUPED, trader.order.OrderHandler.DEFAULT);
		// The server answers in order: the refusal came before this.
		cashIn(first, "Growth");
		assertTrue(acks.isEmpty());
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
