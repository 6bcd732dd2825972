/*
 * Adapts an OptionChainPanel to the OptionChainDelegateBase callbacks. Each getter reads the
 * panel's private parts through OptionChainPanel's static accessors, so the delegate holds no
 * state of its own beyond the panel. Article selection and layout changes are passed back to the
 * panel.
 */
package feature.optionchain.ui;

import feature.ui.StatusSource;

import jclient.TableRow;
import jclient.Article;

import trader.option.ChainContext;
import trader.option.data.OptionChainColumnModel;
import trader.option.data.OptionChainDataSource;
import trader.option.gui.OptionChainTable;
import trader.option.gui.OptionChainPanelBase;
import trader.option.gui.OptionChainDelegateBase;

import obtator.trader.common.TradingUnit;

class OptionChainDelegate extends OptionChainDelegateBase {
	
	final OptionChainPanel owner;
	
	public OptionChainDelegate( final OptionChainPanel panel, final ChainContext chainContext ) {
		this.owner = panel;
	}
	
	@Override
	public void onArticleSelected(Article ast) {
		owner.selectRow(ast);
	}

	@Override
	public OptionChainPanelBase getChainPanel() {
		// Returns the panel's builder view, which is either the filter panel or the font-aware
		// panel, depending on the panel's context.
		return OptionChainPanel.chainViewOf(owner);
	}
	
	@Override
	public OptionChainColumnModel getColumnModel() {
		return OptionChainPanel.dataModelOf(owner);
	}

	@Override
	public OptionChainDataSource getDataSource() {
		return OptionChainPanel.dataSourceOf(owner);
	}

	@Override
	public OptionChainTable getTable() {
		return OptionChainPanel.tableOf(owner);
	}
	
	@Override public TradingUnit getTradingUnit() {
		return OptionChainPanel.traverserOf(owner);
	}

	@Override public StatusSource getStatusSource() {
		// No status source is provided; callers receive null.
		return null;
	}

	@Override public void onInstrumentChanging() {
	}

	@Override public void onLayoutChanged() {
		// Layout changes trigger the panel's full column and view refresh, not refreshLayout,
		// which only exports chain size and state.
		owner.refreshLayout2();
	}
	
	@Override
	public TableRow[] getSelectedDataRows() {
		// Reads the selection from the table directly, the same way the panel's getSelectedRows
		// does.
		return OptionChainPanel.tableOf(owner).getSelectedDataRows();
	}
	
}
