package trader.rebalance.portfolio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import feature.indicator.quotedetail.QuoteRange;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;
import jclient.Model;
import jclient.TableRow;

import jcolumn.portfolio.TargetAmount;

import trader.common.data.ArticleCallback;
import trader.common.data.table.RowMatcher;
import trader.rebalance.Rebalancer;

/**
 * The rows of a rebalance of an account's positions, with the targets saved for the contracts and
 * the quoted price ranges, both by contract id.
 */
public class RebalanceModel extends Model {

	/** The quote of a contract that has none. */
	public static final QuoteRange NO_QUOTE = new QuoteRange(Double.MAX_VALUE, Double.MAX_VALUE);

	private final Rebalancer rebalancer;
	private final AccountSpec account;
	private final List<TableRow> rows = new ArrayList<TableRow>();
	private final Map<String, TargetAmount> savedTargets = new HashMap<String, TargetAmount>();
	private Map<String, QuoteRange> quotes = new HashMap<String, QuoteRange>();
	private final List<Runnable> changeListeners = new ArrayList<Runnable>();
	private final AtomicBoolean loaded = new AtomicBoolean(false);
	private final Set<Integer> requestedConids = new HashSet<Integer>();
	private final Sorter sorter = new Sorter();
	private boolean quotesMissing;
	private talrenex.PriceFeed priceFeed;
	private trader.rebalance.data.RebalanceConfig settings;

	/**
	 * The order the user sorts the rows in within their groups: by the comparator of the column
	 * clicked, none at first.
	 */
	public static class Sorter implements Comparator<RebalanceSortable> {
		private Comparator<RebalanceSortable> comparator;
		private boolean descending;

		public void setOrder(Comparator<RebalanceSortable> comparator, boolean descending) {
			this.comparator = comparator;
			this.descending = descending;
		}

		public int compare(RebalanceSortable a, RebalanceSortable b) {
			return comparator == null ? 0 : descending ? comparator.compare(b, a) : comparator.compare(a, b);
		}

		public boolean isDescending() {
			return descending;
		}
	}

	public RebalanceModel(Rebalancer rebalancer, AccountSpec account) {
		super(null);
		this.rebalancer = rebalancer;
		this.account = account;
	}

	public Rebalancer getParentRebalancer() {
		return rebalancer;
	}

	public Rebalancer getRebalancer() {
		return rebalancer;
	}

	public trader.rebalance.data.RebalanceConfig getSettings() {
		if (settings == null) {
			settings = new trader.rebalance.data.RebalanceConfig();
		}
		return settings;
	}

	/** The targets saved by key (contract id, currency or total name). */
	public Map<String, TargetAmount> getTargetStore() {
		return savedTargets;
	}

	public TargetAmount findTarget(Map<String, TargetAmount> store, String key) {
		return store.get(key);
	}

	/** Keeps the targets of the portfolio rows that the user set, for rows made later. */
	public void targetsChanged() {
		for (TableRow row : rows) {
			if (row instanceof PortfolioRow && ((PortfolioRow) row).getTargetValue() != null) {
				savedTargets.put(((PortfolioRow) row).getKey(), ((PortfolioRow) row).getTargetValue());
			}
		}
	}

	/** The last row shown; null while there is none. */
	public TableRow getLastRow() {
		return rows.isEmpty() ? null : rows.get(rows.size() - 1);
	}

	/** The cash rows under the total row. */
	public List<PortfolioRow> getChildRows() {
		List<PortfolioRow> children = new ArrayList<PortfolioRow>();
		PlainRowFilter filter = new PlainRowFilter();
		for (TableRow row : rows) {
			if (filter.accepts(row)) {
				children.add((PortfolioRow) row);
			}
		}
		return children;
	}

	/** Shows or hides the cash rows under the total row. */
	public void setExpanded(boolean expanded) {
		rebalancer.getViewState().setExpanded(expanded);
		fireTableDataChanged();
	}

	public void insertRow(TableRow row, int index) {
		addRow(row, index);
	}

	/** The feed whose prices the positions are valued at; null for their market values. */
	public talrenex.PriceFeed getActivePriceFeed() {
		return priceFeed;
	}

	public void setActivePriceFeed(talrenex.PriceFeed priceFeed) {
		this.priceFeed = priceFeed;
	}

	public int getRowCount() {
		return rows.size();
	}

	public TableRow getRow(int index) {
		return rows.get(index);
	}

	public void addRow(TableRow row, int index) {
		rows.add(index, row);
		fireTableDataChanged();
	}

	public boolean contains(Article article) {
		return indexOf(new trader.common.data.table.ArticleMatcher(article)) >= 0;
	}

	/** The index of the first row the matcher matches; -1 for none. */
	public int indexOf(RowMatcher matcher) {
		for (int i = 0; i < rows.size(); i++) {
			if (matcher.matches(rows.get(i))) {
				return i;
			}
		}
		return -1;
	}

	public boolean isQuotesMissing() {
		return quotesMissing;
	}

	static AtomicBoolean getLoadedFlag(RebalanceModel model) {
		return model.loaded;
	}

	static Map<String, QuoteRange> getQuotes(RebalanceModel model) {
		return model.quotes;
	}

	static void setQuotes(RebalanceModel model, Map<String, QuoteRange> quotes) {
		model.quotes = quotes;
	}

	static void setQuotesMissing(RebalanceModel model, boolean missing) {
		model.quotesMissing = missing;
	}

	static Rebalancer getController(RebalanceModel model) {
		return model.rebalancer;
	}

	static Sorter getSorter(RebalanceModel model) {
		return model.sorter;
	}

	static Set<Integer> getRequestedConids(RebalanceModel model) {
		return model.requestedConids;
	}

	/** Asks for the contract's details, so that its row is shown with them once they come. */
	static void requestConid(final RebalanceModel model, int conid) {
		AppContext.getInstance().getDataService().requestSecDef(conid, null, new ArticleCallback() {
			public void onData(Article article) {
				model.fireTableDataChanged();
			}
		});
	}

	/** Positions in cash are shown in the rows of the currencies, not as positions. */
	static boolean acceptsPosition(RebalanceModel model, Article position) {
		return !Article.isEmpty(position) && (position.getSecType() == null || !position.getSecType().isCash());
	}

	/** Looks the contract up by its symbol; the callback gets it, or why there is none. */
	static void retrieve(String key, String name, ArticleCallback callback) {
		AppContext.getInstance().getArticleLookup().requestNamedArticle(key, null, name, callback);
	}

	public AccountSpec getAccountSpec() {
		return account;
	}

	public List<TableRow> getRows() {
		return rows;
	}

	public void addRow(TableRow row) {
		rows.add(row);
	}

	/** The target saved for the contract id, or null. */
	public TargetAmount getSavedTarget(String conid) {
		return savedTargets.get(conid);
	}

	public void saveTarget(String conid, TargetAmount target) {
		savedTargets.put(conid, target);
	}

	/** The quoted range of the contract id (or currency); null when none came, NO_QUOTE when none exists. */
	public QuoteRange getQuote(String conid) {
		return quotes == null ? null : quotes.get(conid);
	}

	public void putQuote(String conid, QuoteRange quote) {
		if (quotes == null) {
			quotes = new HashMap<String, QuoteRange>();
		}
		quotes.put(conid, quote);
	}

	/** Puts the rows in their groups, each in the user's order, ties by their sort keys. */
	public void sortRows() {
		final RowComparator comparator = new RowComparator(this);
		Collections.sort(rows, new Comparator<TableRow>() {
			public int compare(TableRow a, TableRow b) {
				return comparator.compare((RebalanceSortable) a, (RebalanceSortable) b);
			}
		});
	}

	/** Whoever shows the rows hears that they changed. */
	public void addChangeListener(Runnable listener) {
		changeListeners.add(listener);
	}

	public void fireTableDataChanged() {
		for (Runnable l : changeListeners) {
			l.run();
		}
	}

	/** The first row the matcher matches; null for none or for a finder that is no matcher. */
	public TableRow findRow(Object finder) {
		if (finder instanceof RowMatcher) {
			for (TableRow row : rows) {
				if (((RowMatcher) finder).matches(row)) {
					return row;
				}
			}
		}
		return null;
	}
}
