package feature.optionchain.ui;

import java.awt.Container;

import jclient.Article;

import trader.common.ContractList;
import trader.common.tag.ChainTag;
import trader.option.ChainContext;
import trader.option.data.ChainTableData;
import trader.option.data.OptionChainDataSource;

import obtator.trader.common.TradingUnit;
import obtator.trader.common.traverse.TraversePolicy;

/**
 * The context of the chain of an option chain panel: how many strikes it loads around the money,
 * and the table data that a reload refreshes, until it is disposed.
 */
public class OptionChainContext implements ChainContext, ChainTableData {

	/** The strikes a new chain loads around the money. */
	static final int DEFAULT_DEPTH = 10;

	private final OptionChainPanel m_owner;

	private int m_depth = DEFAULT_DEPTH;

	private boolean m_loaded;

	private boolean m_disposed;

	public OptionChainContext(OptionChainPanel owner) {
		m_owner = owner;
	}

	@Override
	public ChainTableData getTableData() {
		return m_disposed ? null : this;
	}

	/** Shows the chain's rows again. */
	@Override
	public void refresh() {
		OptionChainDataSource rows = OptionChainPanel.dataSourceOf(m_owner);
		if (rows != null) {
			rows.fireTableDataChanged();
		}
	}

	/** Adds the contracts of the chain's rows. */
	@Override
	public void collectContracts(ContractList contracts) {
		OptionChainDataSource rows = OptionChainPanel.dataSourceOf(m_owner);
		for (int i = 0; rows != null && i < rows.getRowCount(); i++) {
			contracts.add((Article) rows.getValueAt(i, 0));
		}
	}

	/** The number of strikes the chain loads around the money. */
	public int getChainDepth() {
		return m_depth;
	}

	/** Loads the chain with the given number of strikes; a forced load shows its rows again at once. */
	public void loadChain(int depth, boolean force) {
		if (depth > 0) {
			m_depth = depth;
		}
		m_loaded = true;
		if (force && !m_disposed) {
			refresh();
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
	}
}
