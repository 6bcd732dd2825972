package feature.optionchain.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import jclient.Article;

import trader.option.data.OptionChainDataSource;
import trader.option.gui.OptionChainTable;

/**
 * Keeps what the chain of a panel shows and saves: its size, the contracts overlined in it (the
 * first one marks the overline row of the table), and whether it still has to be loaded.
 */
class ChainContentUpdater {

	private final OptionChainContext m_context;

	private final List<Article> m_overlined = new ArrayList<Article>();

	ChainContentUpdater(OptionChainContext context) {
		m_context = context;
	}

	boolean contains(Article article) {
		return m_overlined.contains(article);
	}

	int getChainSize() {
		return m_context.getChainDepth();
	}

	/** The key of the contract the chain is overlined at, which it is opened at again; null for none. */
	String getChainState() {
		return m_overlined.isEmpty() || Article.isEmpty(m_overlined.get(0)) ? null : m_overlined.get(0).getKey();
	}

	boolean needsReload() {
		return !m_context.isLoaded();
	}

	/** Fits the columns into the table's width, or gives them their own widths again. */
	void resizeColumns(boolean fit) {
		JTable table = OptionChainPanel.tableOf(m_context.getOwner());
		if (fit) {
			table.sizeColumnsToFit(-1);
		} else {
			table.doLayout();
		}
	}

	void setOverlined(List<Article> articles) {
		m_overlined.clear();
		m_overlined.addAll(articles);
		OptionChainTable table = OptionChainPanel.tableOf(m_context.getOwner());
		OptionChainDataSource rows = OptionChainPanel.dataSourceOf(m_context.getOwner());
		int row = m_overlined.isEmpty() ? -1 : rows.rowOf(m_overlined.get(0));
		table.putClientProperty(OptionChainTable.OVERLINE_ROW, row < 0 ? null : Integer.valueOf(row));
		table.repaint();
	}
}
