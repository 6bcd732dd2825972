package feature.volatilitylab.relativeTickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.volatilitylab.base.ChartToolBase;
import feature.volatilitylab.base.LabWindows;
import feature.volatilitylab.base.ViewBase;
import feature.volatilitylab.base.VolatilityLabView;
import feature.volatilitylab.skew.OptionSkewContent;
import feature.volatilitylab.skew.OptionSkewMode;
import feature.volatilitylab.ui.QuoteElementPanel;
import feature.volatilitylab.ui.ShowVolatilityLabAction;
import feature.volatilitylab.volatilitycharttool.VolatilityChartToolContent;
import feature.volatilitylab.volatilitycharttool.VolatilityChartToolMode;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileContent;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileMode;

import jclient.TableRow;
import jclient.selectmenu.StockActionMenuItem;

import jcolumn.volatilitylab.ComparisonColumn;

import trader.configuration.data.QuoteElement;

import jfix.StandInLogin;

import org.junit.Test;

/**
 * The relative tickers table of the lab layout: the entered underlying's row, a row for each
 * ticker added to compare it with, and the row to enter the next one, where a typed symbol adds
 * the stock chosen from its menu.
 */
public class RelativeTickersJobTest {

	@Test
	public void theTableListsTheUnderlyingAndTheTickersAdded() throws Exception {
		StandInLogin.login();
		VolatilityLabView tickers = null;
		VolatilityChartToolContent comparison = null;
		List<VolatilityLabView> compared = new ArrayList<VolatilityLabView>();
		for (VolatilityLabView view : LabWindows.open(new ShowVolatilityLabAction())) {
			if (view.getContent() instanceof OptionSkewContent && ((OptionSkewContent) view.getContent()).getMode() == OptionSkewMode.COMPARISON
					|| view.getContent() instanceof VolatilityProfileContent && ((VolatilityProfileContent) view.getContent())
							.getMode() == VolatilityProfileMode.Volatility_Profile_Comparison) {
				compared.add(view);
			}
			if (view.getContent() instanceof RelativeTickersContent) {
				tickers = view;
			} else if (view.getContent() instanceof VolatilityChartToolContent && ((VolatilityChartToolContent) view
					.getContent()).getMode() == VolatilityChartToolMode.COMPARISON) {
				comparison = (VolatilityChartToolContent) view.getContent();
			}
		}
		final JTable table = table(tickers);
		// The view shows the legend of the compared tickers beside the table.
		final Component[] tickersView = { tickers };
		assertTrue(LabWindows.onEdt(() -> showing(tickersView, QuoteElementPanel.class) != null));
		LabWindows.enter(tickers, StandInLogin.stock("IBM"));
		// The underlying's row and the row to enter a ticker, besides the benchmarks of its group.
		LabWindows.waitUntil(() -> table.getRowCount() >= 2);
		Thread.sleep(1000);
		final RelativeTickersTable model = (RelativeTickersTable) table.getModel();
		// A symbol typed into the last row, the one to enter a ticker, offers its contract types.
		LabWindows.onEdt(() -> {
			assertEquals(-1, rowOf(model, "MSFT"));
			table.editCellAt(table.getRowCount() - 1, 1);
			JTextField field = (JTextField) table.getEditorComponent();
			// Typed keys go after the text that the editor starts with.
			field.setText(field.getText() + "MSFT");
			return table.getCellEditor().stopCellEditing();
		});
		LabWindows.waitUntil(() -> model.isMenuVisible());
		LabWindows.onEdt(() -> {
			showing(Window.getWindows(), StockActionMenuItem.class).doClick();
			return null;
		});
		// The stock chosen gets a row, above the row to enter a ticker (found by its symbol: a
		// benchmark's row that comes late is put above it).
		LabWindows.waitUntil(() -> LabWindows.onEdt(() -> rowOf(model, "MSFT") >= 0));
		assertEquals(2, (int) LabWindows.onEdt(() -> table.getRowCount() - rowOf(model, "MSFT")));
		// The base layout gives the table its columns, then the primary preset's (the position and
		// its three further ids).
		assertEquals(ComparisonColumn.IDS.length + 4, table.getColumnCount());
		// The added ticker's row takes its market data: its last price and implied volatility.
		LabWindows.waitUntil(() -> LabWindows.onEdt(() -> {
			int msft = rowOf(model, "MSFT");
			return msft >= 0 && model.getValueAt(msft, 3) != null && model.getValueAt(msft, 4) != null;
		}));
		// The comparison chart of the group charts the added ticker too.
		final TableRow added = LabWindows.onEdt(() -> (TableRow) model.getCellObject(rowOf(model, "MSFT"), 1));
		final VolatilityChartToolContent chart = comparison;
		LabWindows.waitUntil(() -> chart.getComparisonContent().getSelected().contains(QuoteElement.of(added.getArticle())));
		// The skew and profile comparisons of the group load the data of both and show their chart.
		assertEquals(2, compared.size());
		for (VolatilityLabView view : compared) {
			final ViewBase<?, ?> shown = ((ChartToolBase<?, ?, ?>) view.getController().getModel()).getView();
			LabWindows.waitUntil(() -> shown.getChartPanel().isVisible());
		}
		// The header shows the columns' names.
		assertEquals("IV", table.getTableHeader().getColumnModel().getColumn(4).getHeaderValue());
		// The table's scroll pane is laid out in the view, not left unsized.
		assertTrue(SwingUtilities.getAncestorOfClass(JScrollPane.class, table).getWidth() > 0);
	}

	/** The row of the symbol's contract, or -1 (run on the event thread). */
	static int rowOf(RelativeTickersTable model, String symbol) {
		for (int row = 0; row < model.getRowCount(); row++) {
			TableRow r = (TableRow) model.getCellObject(row, 1);
			if (r.getArticle() != null && symbol.equals(r.getArticle().getSymbol())) {
				return row;
			}
		}
		return -1;
	}

	/** The showing component of the type among the components and theirs. */
	static <T extends Component> T showing(Component[] components, Class<T> type) {
		for (Component c : components) {
			T found = type.isInstance(c) && c.isShowing() ? type.cast(c)
					: c instanceof Container ? showing(((Container) c).getComponents(), type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static JTable table(Container parent) {
		for (Component c : parent.getComponents()) {
			JTable found = c instanceof JTable ? (JTable) c : c instanceof Container ? table((Container) c) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
