package feature.optionchain.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.optionchain.OptionChainHost;

import jclient.Article;
import jclient.TableRow;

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
	 * the row picked.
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
		}

		@Override
		public TableRow[] getSelectedDataRows() {
			List<TableRow> result = new ArrayList<TableRow>();
			for (int row : getSelectedRows()) {
				Object value = m_rows.getValueAt(convertRowIndexToModel(row), 0);
				if (value instanceof Article) {
					TableRow dataRow = new TableRow();
					dataRow.setArticle((Article) value);
					result.add(dataRow);
				}
			}
			return result.toArray(new TableRow[result.size()]);
		}

		@Override
		public void valueChanged(ListSelectionEvent e) {
			int row = getSelectedRow();
			if (!e.getValueIsAdjusting() && row >= 0) {
				Object value = m_rows.getValueAt(convertRowIndexToModel(row), 0);
				if (value instanceof Article) {
					m_panel.selectRow((Article) value);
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
