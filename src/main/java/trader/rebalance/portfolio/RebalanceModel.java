package trader.rebalance.portfolio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.indicator.quotedetail.QuoteRange;

import jalrotor.def.AccountSpec;

import jclient.Model;
import jclient.TableRow;

import jcolumn.portfolio.TargetAmount;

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
	private final Map<String, QuoteRange> quotes = new HashMap<String, QuoteRange>();
	private final List<Runnable> changeListeners = new ArrayList<Runnable>();

	public RebalanceModel(Rebalancer rebalancer, AccountSpec account) {
		super(null);
		this.rebalancer = rebalancer;
		this.account = account;
	}

	public Rebalancer getParentRebalancer() {
		return rebalancer;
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

	/** The quoted range of the contract id; NO_QUOTE when none is known. */
	public QuoteRange getQuote(String conid) {
		QuoteRange quote = quotes.get(conid);
		return quote == null ? NO_QUOTE : quote;
	}

	public void putQuote(String conid, QuoteRange quote) {
		quotes.put(conid, quote);
	}

	/** Puts the rows in the order of their sort keys. */
	public void sortRows() {
		Collections.sort(rows, new java.util.Comparator<TableRow>() {
			public int compare(TableRow a, TableRow b) {
				String ka = a instanceof RebalanceRow ? ((RebalanceRow) a).getSortKey() : "";
				String kb = b instanceof RebalanceRow ? ((RebalanceRow) b).getSortKey() : "";
				return ka.compareTo(kb);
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
