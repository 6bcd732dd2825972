package feature.optionchain.ui;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.optionchain.OptionChainHost;

import jclient.Article;
import jclient.TableRow;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;

import jfix.Side;

import pelbetec.selection.SelectionEvent;

import talrenex.ExecTableColumnMgr;

import veldaren.wintab.WintabModel;

import trader.option.data.OptionChainColumnModel;
import trader.option.data.OptionChainDataSource;

/**
 * The parts of an option chain that live in a tab of a window.
 */
public final class OptionChainTabablePanel {

	private OptionChainTabablePanel() {
	}

	/**
	 * The chain table of a tab: it shows the data source's contracts in the chain's columns, in the
	 * host's font, takes contracts dropped on the window, and selects in the chain the contract of
	 * the cell picked (the call left of the middle, the put right of it).
	 */
	public static class OptionChainTabableTable extends OptionChainViewTable implements ListSelectionListener {

		private static final long serialVersionUID = 1L;

		private final OptionChainPanel m_panel;

		private final OptionChainDataSource m_rows;

		/**
		 * The depth is the number of strikes the chain loads: twice as many rows are shown at
		 * first, calls and puts. The chain has no execution columns, so the column manager of the
		 * host's trades is not used here.
		 */
		public OptionChainTabableTable(OptionChainPanel panel, OptionChainHost host, OptionChainContext context,
				OptionChainDataSource rows, OptionChainColumnModel columns, WintabModel model, int depth,
				ExecTableColumnMgr columnMgr) {
			super(rows);
			m_panel = panel;
			m_rows = rows;
			setAutoCreateColumnsFromModel(false);
			setColumnModel(columns);
			setFont(host.getFontType().font());
			setTransferHandler(model.getTransferHandler());
			setPreferredScrollableViewportSize(new Dimension(getPreferredScrollableViewportSize().width,
					2 * depth * getRowHeight()));
			getSelectionModel().addListSelectionListener(this);
			addMouseListener(new PriceClickHandler(host));
		}

		@Override
		public TableRow[] getSelectedDataRows() {
			List<TableRow> result = new ArrayList<TableRow>();
			int column = Math.max(0, getSelectedColumn());
			for (int row : getSelectedRows()) {
				TableRow dataRow = m_rows.getRowObject(convertRowIndexToModel(row), convertColumnIndexToModel(column));
				if (dataRow != null) {
					result.add(dataRow);
				}
			}
			return result.toArray(new TableRow[result.size()]);
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			int row = getSelectedRow();
			if (!e.getValueIsAdjusting() && row >= 0) {
				TableRow value = m_rows.getRowObject(convertRowIndexToModel(row), convertColumnIndexToModel(Math.max(0, getSelectedColumn())));
				if (value != null && !Article.isEmpty(value.getArticle())) {
					m_panel.selectRow(value.getArticle());
				}
			}
		}

		/**
		 * A click on a bid or ask of the chain picks its option for the host's spread builder: the
		 * bid sells, the ask buys.
		 */
		private class PriceClickHandler extends MouseAdapter {
			private final OptionChainHost m_host;

			PriceClickHandler(OptionChainHost host) {
				m_host = host;
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				int column = columnAtPoint(e.getPoint());
				if (row < 0 || column < 0) {
					return;
				}
				row = convertRowIndexToModel(row);
				column = convertColumnIndexToModel(column);
				TableRow option = m_rows.getRowObject(row, column);
				Column price = m_rows.getColumn(column, row, option);
				Side side = price instanceof BidPriceColumn ? Side.SELL : price instanceof AskPriceColumn ? Side.BUY : null;
				if (side != null && option != null && !Article.isEmpty(option.getArticle())) {
					m_host.onSelection(option.getArticle(), side, SelectionEvent.NONE);
				}
			}
		}

		@Override
		public void destroy() {
			getSelectionModel().removeListSelectionListener(this);
			super.destroy();
		}
	}
}
