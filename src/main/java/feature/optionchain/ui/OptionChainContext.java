package feature.optionchain.ui;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.derivatives.DerivativeListener;
import feature.derivatives.DerivativeRepository;
import feature.derivatives.DerivativeRequestManager;
import feature.derivatives.OptionKey;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;

import jfix.SecType;

import elrelin.SecurityDefinition;

import jcomb.ChainCalculator;
import jcomb.ChainCallback;
import jcomb.ChainField;
import jcomb.ChainValues;

import jutils.ChartUtils;
import jutils.ClientCalendar;

import trader.common.ContractList;
import trader.common.tag.ChainTag;
import trader.option.ChainContext;
import trader.option.data.ChainData;
import trader.option.data.ChainTableData;
import trader.option.data.OptionChainDataSource;
import trader.option.data.OptionDataListener;
import trader.option.logic.ChainDefaults;

import obtator.trader.common.TradingUnit;
import obtator.trader.common.traverse.TraversePolicy;

/**
 * The context of the chain of an option chain panel: how many strikes it loads around the money,
 * and the table data that a reload refreshes, until it is disposed. A load asks the server for the
 * derivatives of the contract selected in the panel's controller, then for the options of their
 * nearest expiry at the strikes nearest the underlying's price, which become the panel's rows; the
 * rows follow the market data of the underlying and of the options.
 */
public class OptionChainContext implements ChainContext, ChainTableData, ChainCallback, OptionDataListener {

	/** The strikes a new chain loads around the money. */
	static final int DEFAULT_DEPTH = 10;

	/** The numbers of strikes around the money that the filter panel offers. */
	static final int[] STRIKE_COUNTS = { 5, 10, 20, 40 };

	private final OptionChainPanel m_owner;

	private final DerivativeRequestManager m_requests = new DerivativeRequestManager();

	private int m_depth = DEFAULT_DEPTH;

	private boolean m_loaded;

	private boolean m_disposed;

	/** The underlying whose chain is loaded, or is loading. */
	private Article m_underlying = Article.NONE;

	private ChainCalculator m_chain;

	private String m_expiry;

	/** What is chosen in the panel's filter (strikes, expiry, multiplier, trading class). */
	private final ChainValues m_values = new ChainValues();

	public OptionChainContext(OptionChainPanel owner) {
		m_owner = owner;
		m_values.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (!m_disposed && m_chain != null) {
					select();
				}
			}
		});
	}

	@Override
	public ChainTableData getTableData() {
		return m_disposed ? null : this;
	}

	/**
	 * Loads the chain of the contract selected in the panel's controller; the chain of a contract
	 * that is loaded already is shown again.
	 */
	@Override
	public void refresh() {
		Article underlying = m_owner.getHost().getController().getSelectedArticle();
		OptionChainDataSource rows = OptionChainPanel.dataSourceOf(m_owner);
		if (m_disposed || Article.isEmpty(underlying) || rows == null) {
			return;
		}
		if (underlying == m_underlying) {
			rows.fireTableRowsUpdated(0, Math.max(0, rows.getRowCount() - 1));
			return;
		}
		load(underlying, rows);
	}

	/** Asks for the derivatives of the underlying, whose chain the rows show once they arrive. */
	private void load(final Article underlying, OptionChainDataSource rows) {
		listenToUnderlying(rows, false);
		m_underlying = underlying;
		m_chain = null;
		m_expiry = null;
		m_values.put(ChainField.EXPIRIES, null);
		m_values.put(ChainField.MULTIPLIER, null);
		m_values.put(ChainField.TRADING_CLASS, null);
		listenToUnderlying(rows, true);
		OptionKey key = OptionKey.intern(0, underlying.getSymbol(), SecType.STK, "");
		AppContext.getInstance().getDerivativeService().requestOptionParams(key, new DerivativeListener() {
			@Override
			public void onDerivatives(DerivativeRepository repository) {
				OptionChainContext.this.onDerivatives(underlying, repository);
			}

			@Override
			public void onError(String message) {
				OptionChainContext.this.onError(message);
			}
		}, m_requests);
	}

	/** The rows follow the underlying's market data too, whose price the strikes are chosen by. */
	private void listenToUnderlying(OptionChainDataSource rows, boolean on) {
		MarketRecord record = Article.isEmpty(m_underlying) ? null : m_underlying.getRecord();
		if (record != null && on) {
			record.addListener((jclient.RecordListener) rows);
		} else if (record != null) {
			record.removeListener(rows);
		}
	}

	/** The derivatives of the underlying arrived: the strikes of their nearest expiry are asked for. */
	private void onDerivatives(final Article underlying, final DerivativeRepository repository) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (m_disposed || underlying != m_underlying) {
					return;
				}
				SecType type = ChainDefaults.priceFormatFor(SecType.STK);
				m_chain = new ChainCalculator(repository, type, underlying, OptionKey.intern(0, underlying.getSymbol(), SecType.STK, ""));
				OptionChainPanel.chainViewOf(m_owner).setValues(m_values);
				select();
			}
		});
	}

	/**
	 * Shows the panel's filter the choices of the chain and asks for the strikes of the expiry
	 * chosen in it (the nearest one when none is, or the one chosen is not in the chain), at the
	 * multiplier and trading class chosen; the number of strikes chosen is loaded around the money.
	 */
	private void select() {
		String today = ClientCalendar.today().toDateString();
		final List<String> expiries = new ArrayList<String>();
		for (Object value : m_chain.getValues(ChainField.EXPIRIES)) {
			if (((String) value).compareTo(today) >= 0) {
				expiries.add((String) value);
			}
		}
		Collections.sort(expiries);
		String chosen = m_values.getExpiries();
		m_expiry = expiries.contains(chosen) ? chosen : nearestExpiry(expiries.toArray(), today);
		if (m_values.getStrikes() != null) {
			m_depth = Integer.parseInt(m_values.getStrikes());
		}
		final List<String> counts = new ArrayList<String>();
		for (int count : STRIKE_COUNTS) {
			counts.add(String.valueOf(count));
		}
		if (!counts.contains(String.valueOf(m_depth))) {
			counts.add(String.valueOf(m_depth));
		}
		m_values.put(ChainField.EXPIRIES, m_expiry);
		m_values.put(ChainField.STRIKES, String.valueOf(m_depth));
		final Article underlying = m_underlying;
		final ChainCalculator chain = m_chain;
		OptionChainPanel.chainViewOf(m_owner).setData(new ChainData() {
			public Article getArticle() {
				return underlying;
			}

			public Object getStrikes() {
				return counts;
			}

			public Object getExpiries() {
				return expiries;
			}

			public Object getMultiplier() {
				return chain.getMultipliers();
			}

			public Object getTradingClass() {
				return chain.getValues(ChainField.TRADING_CLASS);
			}
		}, 0);
		if (m_expiry == null) {
			onContractsReceived(null);
			return;
		}
		m_chain.requestStrikes(null, new String[] { m_expiry }, only(m_values.getMultiplier()), this);
	}

	/** The value as the one value a chain is selected by; null (no selection) for none. */
	private static String[] only(String value) {
		return value == null ? null : new String[] { value };
	}

	public void onError(String message) {
		ChartUtils.log("Option chain of " + m_underlying.getSymbol() + ": " + message);
		onContractsReceived(null);
	}

	/** The strikes of the expiry: the options at the ones nearest the underlying's price are asked for. */
	@Override
	public void onStrikes(double[] strikes) {
		if (m_chain == null || strikes.length == 0) {
			onContractsReceived(null);
			return;
		}
		double[] chosen = nearestStrikes(strikes, priceOf(m_underlying), m_depth);
		String[] values = new String[chosen.length];
		for (int i = 0; i < chosen.length; i++) {
			values[i] = String.valueOf(chosen[i]);
		}
		m_chain.requestDefinitions(null, new String[] { m_expiry }, values, only(m_values.getTradingClass()),
				only(m_values.getMultiplier()), false, false, this);
	}

	/** The options arrived: they become the rows, which follow their market data. */
	@Override
	public void onContractsReceived(final SecurityDefinition[] definitions) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				OptionChainDataSource rows = OptionChainPanel.dataSourceOf(m_owner);
				if (m_disposed || rows == null) {
					return;
				}
				rows.setDefinitions(definitions == null ? new SecurityDefinition[0] : definitions, true);
				rows.setSubscribed(true);
				m_owner.refreshLayout();
			}
		});
	}

	/** The expiry (yyyyMMdd) of the values that comes first on or after today; null when none does. */
	static String nearestExpiry(Object[] expiries, String today) {
		String nearest = null;
		for (Object value : expiries) {
			String expiry = (String) value;
			if (expiry.compareTo(today) >= 0 && (nearest == null || expiry.compareTo(nearest) < 0)) {
				nearest = expiry;
			}
		}
		return nearest;
	}

	/**
	 * The count strikes nearest the price, ascending; without a price (0 or less), the count in
	 * the middle of the strikes.
	 */
	static double[] nearestStrikes(double[] strikes, double price, int count) {
		final double center = price > 0 ? price : strikes[strikes.length / 2];
		List<Double> sorted = new ArrayList<Double>();
		for (double strike : strikes) {
			sorted.add(Double.valueOf(strike));
		}
		Collections.sort(sorted, new Comparator<Double>() {
			@Override
			public int compare(Double a, Double b) {
				return Double.compare(Math.abs(a.doubleValue() - center), Math.abs(b.doubleValue() - center));
			}
		});
		double[] chosen = new double[Math.min(count, sorted.size())];
		for (int i = 0; i < chosen.length; i++) {
			chosen[i] = sorted.get(i).doubleValue();
		}
		Arrays.sort(chosen);
		return chosen;
	}

	/** The last price of the contract, or the middle of its bid and ask; 0 when it has none. */
	private static double priceOf(Article article) {
		MarketRecord record = article.getRecord();
		if (record == null) {
			return 0;
		}
		if (record.getLast() > 0) {
			return record.getLast();
		}
		return record.getBid() > 0 && record.getAsk() > 0 ? (record.getBid() + record.getAsk()) / 2 : 0;
	}

	/** Adds the contracts of the chain's rows. */
	@Override
	public void collectContracts(ContractList contracts) {
		OptionChainDataSource rows = OptionChainPanel.dataSourceOf(m_owner);
		if (rows != null) {
			rows.collectContracts(contracts);
		}
	}

	/** The number of strikes the chain loads around the money. */
	public int getChainDepth() {
		return m_depth;
	}

	/** Loads the chain with the given number of strikes; a forced load loads it at once. */
	public void loadChain(int depth, boolean force) {
		if (depth > 0) {
			m_depth = depth;
		}
		m_loaded = true;
		Article underlying = m_owner.getHost().getController().getSelectedArticle();
		OptionChainDataSource rows = OptionChainPanel.dataSourceOf(m_owner);
		if (force && !m_disposed && !Article.isEmpty(underlying) && rows != null) {
			load(underlying, rows);
		}
	}

	/** Whether the chain has been loaded since the context was made. */
	boolean isLoaded() {
		return m_loaded;
	}

	OptionChainPanel getOwner() {
		return m_owner;
	}

	public TradingUnit createTradingUnit(Container view, TraversePolicy policy) {
		return new TradingUnit(view, policy);
	}

	public ChainTag resolveTag(String key) {
		return new ChainTag(key);
	}

	/** The default window, whose chain the chain builder makes, shows its header highlighted. */
	public boolean usesHighlightedHeader() {
		return m_owner.getHost().isDefaultWindow();
	}

	public void dispose() {
		m_disposed = true;
		m_requests.destroy();
		OptionChainDataSource rows = OptionChainPanel.dataSourceOf(m_owner);
		if (rows != null) {
			listenToUnderlying(rows, false);
		}
	}
}
