package trader.rebalance.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.AccountPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jclient.Article;
import jfix.StandInLogin;

import org.junit.Test;

/**
 * The rebalance window of the logged-in account: a row for each position it holds, the summary of
 * the heaviest positions first, and a typed target that asks for an order while a mistyped one
 * does not.
 */
public class RebalanceWindowTest {

	private static void hold(String account, Article contract, double quantity, double value) {
		AccountPosition position = new AccountPosition(new AccountSpec(account), contract.getConid());
		position.setContract(contract);
		position.setQuantity(quantity);
		contract.setPosition(quantity);
		contract.setCurrentValue(value);
		PortfolioType.IB.portfolio().putPosition(position);
	}

	@Test
	public void rowsSummaryAndTypedTargets() throws Exception {
		StandInLogin.login();
		// An account of its own, so that the positions other tests buy stay out of its rows.
		String account = "DU0REBAL";
		hold(account, StandInLogin.stock("ZRBB"), 50, 12000);
		hold(account, StandInLogin.stock("ZRBA"), 100, 40000);
		final RebalanceWindow[] window = new RebalanceWindow[1];
		SwingUtilities.invokeAndWait(() -> window[0] = new RebalanceWindow(new AccountSpec(account)));
		JTable table = (JTable) ((JScrollPane) window[0].getContentPane().getComponent(0)).getViewport().getView();
		JLabel summary = (JLabel) window[0].getContentPane().getComponent(1);
		JLabel actions = (JLabel) window[0].getContentPane().getComponent(2);

		// The positions, then the cash total and under it the base currency's cash row.
		assertEquals(4, table.getRowCount());
		assertEquals("ZRBA", table.getValueAt(0, 0));
		assertEquals(TotalRow.getTotalKey(), table.getValueAt(2, 0));
		// The total's share is not known: blank.
		assertEquals("", table.getValueAt(2, 2));
		assertEquals(jclient.AppContext.getInstance().getAccount().getBaseCurrency(), table.getValueAt(3, 0));
		// The base currency's row is the cash less the positions held (52,000), as a share of the
		// net liquidation value.
		trader.cm.AccountService service = jclient.AppContext.getInstance().accountService();
		String master = service.masterAccount();
		double cash = service.cashOf(master, jclient.AppContext.getInstance().getAccount().getBaseCurrency());
		assertEquals(jutils.ChartUtils.formatPercent((cash - 52000) / service.valueOf(master)), table.getValueAt(3, 2));
		assertEquals(jutils.ChartUtils.formatMoney(cash - 52000), table.getValueAt(3, 1));
		// A single-currency account keeps its cash rows open: the total still shows "-".
		TotalRow total = (TotalRow) ((PortfolioTableModel) table.getModel()).getRow(2);
		total.toggleExpanded(null);
		assertEquals("-", total.getSignMarker());
		String text = summary.getText();
		assertTrue(text, text.indexOf("ZRBA") > 0 && text.indexOf("ZRBA") < text.indexOf("ZRBB"));

		SwingUtilities.invokeAndWait(() -> {
			table.setValueAt("30", 0, PortfolioTableModel.TARGET_COLUMN);
			table.setValueAt("abc", 1, PortfolioTableModel.TARGET_COLUMN);
		});
		assertEquals("30%", table.getValueAt(0, PortfolioTableModel.TARGET_COLUMN));
		// The target percent column shows the typed target, not the market value.
		TargetPercentColumn targetPercent = new TargetPercentColumn((PortfolioTableModel) table.getModel());
		targetPercent.setRow((RebalanceItem) ((PortfolioTableModel) table.getModel()).getRow(0));
		assertEquals("30%", targetPercent.getText());
		assertEquals("", table.getValueAt(1, PortfolioTableModel.TARGET_COLUMN));
		assertTrue(actions.getText(), actions.getText().startsWith("1 "));
	}

	@Test
	public void aShareTargetShowsAsShares() throws Exception {
		StandInLogin.login();
		String account = "DU0REBSH";
		hold(account, StandInLogin.stock("ZRBC"), 10, 1000);
		final RebalanceWindow[] window = new RebalanceWindow[1];
		SwingUtilities.invokeAndWait(() -> window[0] = new RebalanceWindow(new AccountSpec(account)));
		JTable table = (JTable) ((JScrollPane) window[0].getContentPane().getComponent(0)).getViewport().getView();

		SwingUtilities.invokeAndWait(() -> table.setValueAt("30U", 0, PortfolioTableModel.TARGET_COLUMN));
		assertEquals("30.0 U", table.getValueAt(0, PortfolioTableModel.TARGET_COLUMN));
	}
}
