package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import app.AccountPosition;

import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.suggestion.OptionExerciseMgr;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.AppContext;

import jfix.OptionExerciseBrokerSuggestionRequest;

/**
 * The portfolio window (Account > Option Exercise): an account's positions, narrowed by the quick
 * filter and the show-zero setting, with the server's exercise suggestions for the selected account.
 */
public class PortfolioPanelTest {

	@BeforeClass
	public static void settingsDir() throws Exception {
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
	}

	private static void hold(String account, int conid, String symbol, double quantity) {
		AccountPosition position = new AccountPosition(new AccountSpec(account), conid);
		position.setSymbol(symbol);
		position.setQuantity(quantity);
		PortfolioType.IB.portfolio().putPosition(position);
	}

	private static PortfolioPanel panel(final String account) throws Exception {
		final List<PortfolioPanel> made = new ArrayList<PortfolioPanel>();
		SwingUtilities.invokeAndWait(() -> made.add(new PortfolioPanel(new AccountSpec(account), PortfolioColumnSet.PORTFOLIO)));
		return made.get(0);
	}

	private static List<Object> column(JTable table, int column) {
		List<Object> cells = new ArrayList<Object>();
		for (int row = 0; row < table.getModel().getRowCount(); row++) {
			cells.add(table.getModel().getValueAt(row, column));
		}
		return cells;
	}

	@Test
	public void filterAndZeroPositionsNarrowTheAccountsRows() throws Exception {
		hold("DU1", 101, "IBM", 100);
		hold("DU1", 102, "AAPL", 50);
		hold("DU1", 103, "MSFT", 0);
		hold("DU2", 104, "IBM", 10);
		PortfolioPanel.getPortfolioSettings().setShowZeroPositions(false);
		final PortfolioPanel panel = panel("DU1");
		assertEquals("[IBM, AAPL]", column(panel.getTable(), 0).toString());
		SwingUtilities.invokeAndWait(() -> {
			FilterHeaderCell filter = PortfolioPanel.getFilterCell(panel);
			filter.getField().setText("m");
			filter.setFilterEnabled(true);
		});
		assertEquals("[IBM]", column(panel.getTable(), 0).toString());
		SwingUtilities.invokeAndWait(() -> {
			PortfolioPanel.getPortfolioSettings().setShowZeroPositions(true);
			PortfolioPanel.onSettingsChanged(panel);
		});
		assertEquals("[IBM, MSFT]", column(panel.getTable(), 0).toString());
		// the clear button empties the field and shows all rows again
		SwingUtilities.invokeAndWait(() -> new ClearFilterListener(PortfolioPanel.getFilterCell(panel)).actionPerformed(null));
		assertEquals("[IBM, AAPL, MSFT]", column(panel.getTable(), 0).toString());
	}

	@Test
	public void exerciseColumnsShowTheSuggestionsOfTheSelectedAccount() throws Exception {
		AppContext.getInstance().getServiceRegistry().register(OptionExerciseMgr.SERVICE_NAME, new OptionExerciseMgr());
		hold("DU7", 501, "IBM", 2);
		int lastRequest = new OptionExerciseBrokerSuggestionRequest(new AccountSpec("DU7")).getRequestId();
		final List<PortfolioTab> made = new ArrayList<PortfolioTab>();
		SwingUtilities.invokeAndWait(() -> {
			PortfolioTab tab = new PortfolioTab();
			tab.setSelectedIndex(tab.indexOfTab("DU7"));
			made.add(tab);
		});
		PortfolioTab tab = made.get(0);
		assertEquals(new AccountSpec("DU7"), AppContext.getInstance().getAccounts().getCurrentAccount());
		assertEquals(OptionExerciseInstruction.NONE, column(tab.getTable(), 2).get(0));
		// the server answers the subscription of the selected account (a reply to another request is dropped)
		for (int id = lastRequest + 1; id <= lastRequest + 4; id++) {
			AppContext.getInstance().getConnection().onMessage("6040=130\u00016529=" + id + "\u00011=DU7\u00016008=501\u00018011=1\u00016809=1\u00016992=3\u0001");
		}
		assertSame(OptionExerciseInstruction.EXERCISE_DIVIDENDS, column(tab.getTable(), 2).get(0));
		assertEquals(Integer.valueOf(3), column(tab.getTable(), 3).get(0));
	}
}
