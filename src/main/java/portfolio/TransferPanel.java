/*
 * Lists an investment's planned transfers in a three-column table. show clears the table and asks
 * the investment for its transfer requests. Each batch that arrives is passed through a bounded
 * queue, whose listener merges each request into a row already shown or already built in this
 * batch, or else builds a new row. When the queue stops, the batch's new rows join the table on
 * the event thread. A TransferPageRefresher is then given the batch, a progress monitor and the
 * queue.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import jalrotor.models.Callback;
import jfix.TransferRequest;
import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.ListTableModel;
import jtable.row.RowSelectionHub;
import jutils.thread.BoundedQueue;
import jutils.thread.QueueItemListener;
import portfolio.model.InvestmentModel;
import portfolio.model.TransferRow;

/**
 * The transfers of the investment between the core account and the models, as they are planned:
 * a transfer of the same accounts and currency as one shown adds to its amount. The transfers come
 * in on a worker; the page shows them, sorted, once a batch is done.
 */
class TransferPanel extends JPanel {
	private final ListTableModel<TransferRow> model;
	/**
	 * Rows already in the table. The queue's listener reads this list while the event thread
	 * appends to it.
	 */
	private final List<TransferRow> shown = Collections.synchronizedList(new ArrayList<TransferRow>());

	/** A column of the transfers table: its name, and the text of a row in it. */
	private abstract static class TextColumn implements IColumn {
		private final String name;

		TextColumn(String name) {
			this.name = name;
		}

		abstract String text(TransferRow row);

		@Override
		public boolean acceptsRow(Object visitor, Object row) {
			return row instanceof TransferRow;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	TransferPanel() {
		super(new BorderLayout());
		ColumnList columns = new ColumnList();
		columns.add(new TextColumn("Route") {
			String text(TransferRow row) {
				return String.valueOf(row.getValue());
			}
		});
		columns.add(new TextColumn("Currency") {
			String text(TransferRow row) {
				return row.getSymbol();
			}
		});
		columns.add(new TextColumn("Amount") {
			String text(TransferRow row) {
				return row.getAmountText();
			}
		});
		model = new ListTableModel<TransferRow>(columns);
		final JTable table = new JTable(model);
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			protected void setValue(Object value) {
				// Blanks the text the superclass would make from the row's toString; the real text
				// is set below.
				setText("");
			}

			@Override
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focused, int row, int column) {
				Component c = super.getTableCellRendererComponent(t, value, selected, focused, row, column);
				if (value instanceof TransferRow) {
					// The view column index is turned into the model's, so moved columns still
					// find their TextColumn. Every column added above is one, so the cast holds.
					setText(((TextColumn) model.getColumnAt(t.convertColumnIndexToModel(column), row)).text((TransferRow) value));
				}
				return c;
			}
		});
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	ListTableModel<TransferRow> getModel() {
		return model;
	}

	/** Shows the investment's transfers, and those it plans later. */
	void show(InvestmentModel investment) {
		// Both are cleared so that requests for a new investment cannot merge into rows of the
		// previous one.
		model.removeAllRows();
		shown.clear();
		investment.requestExecutions(new Callback<List<TransferRequest>>() {
			@Override
			public void execute(List<TransferRequest> transfers) {
				add(transfers);
			}
		});
	}

	private void add(final List<TransferRequest> transfers) {
		// An empty batch makes no monitor and no queue.
		if (transfers.isEmpty()) {
			return;
		}
		final ProgressMonitor monitor = new ProgressMonitor(this, "Transfers", null, 0, transfers.size());
		final List<TransferRow> rows = new ArrayList<TransferRow>();
		// Held in an array so the listener, created before the queue exists, can later pass the
		// queue to the refresher.
		final BoundedQueue<TransferRequest>[] worker = new BoundedQueue[1];
		worker[0] = new BoundedQueue<TransferRequest>(Math.max(1, transfers.size()), new QueueItemListener<TransferRequest>() {
			public boolean accepts(TransferRequest item) {
				return true;
			}

			public void onItem(TransferRequest item) {
				// Iterating a synchronized list needs its lock, since the event thread may add to
				// it meanwhile.
				synchronized (shown) {
					for (TransferRow row : shown) {
						if (row.mergeRequest(item)) {
							return;
						}
					}
				}
				for (TransferRow row : rows) {
					if (row.mergeRequest(item)) {
						return;
					}
				}
				// A request that no shown row and no batch row merges starts a new row.
				rows.add(new TransferRow(RowSelectionHub.getDefault(), item));
			}

			public void onStart() {
			}

			public void onStop() {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						for (TransferRow row : rows) {
							model.getData().addRow(row);
							shown.add(row);
						}
						rows.clear();
					}
				});
				// invokeLater runs its tasks in order, so the refresher runs after the batch's
				// rows are in the table.
				SwingUtilities.invokeLater(new TransferPageRefresher(TransferPanel.this, transfers, monitor, worker[0]));
			}

			public void onDestroy() {
			}
		});
		for (TransferRequest transfer : transfers) {
			worker[0].add(transfer);
		}
	}

	/** By the currency or symbol moved, then by amount, largest first. */
	static Comparator<TransferRow> rowComparator() {
		return new Comparator<TransferRow>() {
			@Override
			public int compare(TransferRow a, TransferRow b) {
				// With equal labels and notionals 200 for a and 500 for b, Double.compare(500,
				// 200) is positive, so b sorts first.
				return a.getLabel().compareTo(b.getLabel()) != 0 ? a.getLabel().compareTo(b.getLabel())
						: Double.compare(b.getRequest().getNotional(), a.getRequest().getNotional());
			}
		};
	}
}
