/*
 * Asks the scanner manager for the default tickers and, through runLater, rebuilds the grid's tree
 * from the three sets they bring. Each set becomes a titled section holding one row per contract
 * whose article is not empty, and a set left with no rows adds no section. Every row's market
 * record gets one shared listener that refreshes the table.
 */
package feature.lineup;



import jclient.AppContext;
import jclient.Article;
import jclient.RecordIds;
import jclient.TickerEntry;
import jclient.record.RecordListener;

import scanner.defaulttickers.DefaultTickersCallback;
import scanner.defaulttickers.TickerSet;

import veldaren.wintab.grid.GridTable;
import veldaren.wintab.grid.TreeNode;

import jfix.ContractFields;

/**
 * Fills the lineup: asks the server for the day's most traded contracts (the default tickers)
 * and lists them under Stocks, Futures and Currencies; the grid shows their prices as they come.
 */
class GridRefreshTask implements Runnable {

	final DailyLineupGrid grid;

	GridRefreshTask(DailyLineupGrid grid) {
		this.grid = grid;
	}

	@Override
	public void run() {
		AppContext.getInstance().getScannerManager().getDefaultTickers().request(new DefaultTickersCallback() {
			public void received(final TickerSet stocks, final TickerSet futures, final TickerSet currencies) {
				// The callback only hands the sets on; the tree is rebuilt in the task given to
				// runLater.
				AppContext.getInstance().runLater(new Runnable() {
					public void run() {
						fill(stocks, futures, currencies);
					}
				});
			}
		});
	}

	private void fill(TickerSet stocks, TickerSet futures, TickerSet currencies) {
		final GridTable table = DailyLineupGrid.gridOf(grid);
		TreeNode root = (TreeNode) grid.getTreeRoot();
		// Clearing first keeps a second run from adding its sections beside those of the first.
		root.getChildren().clear();
		String[] titles = { "Stocks", "Futures", "Currencies" };
		TickerSet[] sets = { stocks, futures, currencies };
		RecordListener refresh = new RecordListener() {
			public void recordsUpdated(RecordIds ids) {
				// While the table is displayable, every update redraws it. Otherwise the listener
				// removes itself from a market record that sent the update, so the records of a
				// closed lineup stop calling it.
				if (table.isDisplayable()) {
					table.refresh();
				} else if (ids instanceof jclient.MarketRecord) {
					((jclient.MarketRecord) ids).removeListener(this);
				}
			}
		};
		for (int i = 0; i < sets.length; i++) {
			TreeNode section = new TreeNode(titles[i]);
			for (ContractFields contract : sets[i]) {
				Article article = TickerEntry.forContract(contract).getArticle();
				if (!Article.isEmpty(article)) {
					section.add(new TreeNode(article.getDescription(), article));
					article.getMarketRecord().addListener(refresh);
				}
			}
			if (!section.isLeaf()) {
				root.add(section);
			}
		}
		// A placeholder row is added when no section got a row, e.g. when all three sets are
		// empty.
		if (root.isLeaf()) {
			root.add(new TreeNode("No contracts traded yet today"));
		}
		table.refresh();
		// the window takes the size of the rows that came
		if (grid.getWindow() instanceof DailyLineupFrame) {
			DailyLineupFactory.layoutWindow((DailyLineupFrame) grid.getWindow(), true, false);
		}
	}
}
