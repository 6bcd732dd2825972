/*
 * Shows the rows of a news request as a three-column table inside a scroll pane, reading the cells
 * straight from the request. Summary mode on the owner shortens the time and headline cells and
 * also decides whether tooltips show details. Four delayed timers wrap the follow-up work:
 * scrolling to the top, fitting each row's height to its headline, resetting every row to one
 * line, and refitting on resize while hidden. Nothing in this class starts them; the static
 * getters give them to the listeners that do. A visible flag, set from the scroll pane's shown and
 * hidden events, controls the resize refit.
 */
package feature.rss.newswire;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import feature.rss.IEventEntry;
import feature.rss.NewsItem;
import feature.rss.NewsRequest;
import feature.rss.RssConfig;
import feature.rss.RssFeatures;

import obtator.jutils.thread.DelayedTimer;

/**
 * The headlines of a newswire as a table, newest first: the time, the source and the headline of
 * each item. Resting the mouse on a row shows the item's tooltip. Row heights follow the
 * headlines while the table is hidden, and are one line each once it shows.
 */
public class NewswireTableView {

	/**
	 * All four timers share this one delay.
	 */
	private static final int UPDATE_DELAY = 100;

	private final NewswirePanel owner;
	private final Model model = new Model();
	private final JTable table = new JTable(model);
	private final JScrollPane view = new JScrollPane(table);
	/**
	 * Set only by the scroll pane's shown and hidden events; resizeUpdate reads it.
	 */
	private final AtomicBoolean visible = new AtomicBoolean();
	/**
	 * Setting a single row height replaces any per-row heights that fitRowHeights set earlier.
	 */
	private final DelayedTimer rowHeightReset = DelayedTimer.create(UPDATE_DELAY, new Runnable() {
		@Override
		public void run() {
			table.setRowHeight(lineHeight());
		}
	});
	private final DelayedTimer rowHeightUpdate = DelayedTimer.create(UPDATE_DELAY, new Runnable() {
		@Override
		public void run() {
			fitRowHeights();
		}
	});
	/**
	 * Brings the first row, where the newest items are, back into view.
	 */
	private final DelayedTimer insertUpdate = DelayedTimer.create(UPDATE_DELAY, new Runnable() {
		@Override
		public void run() {
			table.scrollRectToVisible(table.getCellRect(0, 0, true));
		}
	});
	private final DelayedTimer resizeUpdate = DelayedTimer.create(UPDATE_DELAY, new Runnable() {
		@Override
		public void run() {
			// Refits only while the table is hidden; once it shows, the row heights are left
			// unchanged.
			if (!visible.get()) {
				fitRowHeights();
			}
		}
	});

	NewswireTableView(NewswirePanel owner) {
		this.owner = owner;
		table.setShowGrid(false);
		table.setFillsViewportHeight(true);
		model.addTableModelListener(new TableChangeListener(this));
		view.addComponentListener(new ResizeListener(this));
		view.addMouseWheelListener(new WheelTooltipForwarder(this));
		view.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				visible.set(true);
			}

			@Override
			public void componentHidden(ComponentEvent e) {
				visible.set(false);
			}
		});
		table.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				showTooltip(e);
			}
		});
	}

	Component getComponent() {
		return view;
	}

	JTable getTable() {
		return table;
	}

	/** Shows the rows of the request. */
	void setRequest(NewsRequest request) {
		model.request = request;
		model.fireTableDataChanged();
	}

	NewsItem getItem(int row) {
		// Any row outside 0 to getRowCount()-1 gives null, including -1 from rowAtPoint or an
		// empty selection, and so does a missing request.
		return model.request == null || row < 0 || row >= model.getRowCount() ? null : model.request.getItem(row);
	}

	private void showTooltip(MouseEvent e) {
		NewsItem item = getItem(table.rowAtPoint(e.getPoint()));
		if (item != null) {
			// A new source is wrapped on every mouse move; it is detailed unless the owner is in
			// summary mode.
			NewswireTooltip.show(new NewsSource<RssConfig>(item.getSource(), !owner.isSummaryMode()), item.getName(), item, e,
					table.getFont());
		}
	}

	private int lineHeight() {
		// Font height plus 2 pixels of padding, the same per-line height that fitRowHeights uses,
		// so both agree.
		return table.getFontMetrics(table.getFont()).getHeight() + 2;
	}

	/** Each row as high as the lines its headline takes in the headline column. */
	private void fitRowHeights() {
		// The width of column 2 is clamped to at least 1, so a collapsed column cannot cause a
		// division by zero.
		int width = Math.max(1, table.getColumnModel().getColumn(2).getWidth());
		FontMetrics fm = table.getFontMetrics(table.getFont());
		for (int row = 0; row < table.getRowCount(); row++) {
			String text = String.valueOf(model.getValueAt(row, 2));
			// Ceiling division: text 250 px wide in a 100 px column gives (250+99)/100 = 3 lines;
			// empty text gives 0, which is raised to 1.
			int lines = Math.max(1, (fm.stringWidth(text) + width - 1) / width);
			// With a font height of 15, three lines give 3 * (15 + 2) = 51 pixels.
			table.setRowHeight(row, lines * (fm.getHeight() + 2));
		}
	}

	static DelayedTimer getInsertUpdate(NewswireTableView x) {
		return x.insertUpdate;
	}

	static DelayedTimer getResizeUpdate(NewswireTableView x) {
		return x.resizeUpdate;
	}

	static DelayedTimer getRowHeightReset(NewswireTableView x) {
		return x.rowHeightReset;
	}

	static DelayedTimer getRowHeightUpdate(NewswireTableView x) {
		return x.rowHeightUpdate;
	}

	static Component getView(NewswireTableView x) {
		return x.table;
	}

	static AtomicBoolean getVisibleFlag(NewswireTableView x) {
		return x.visible;
	}

	/** The rows of the request; in summary mode the headline column shows the title only. */
	private final class Model extends AbstractTableModel {

		NewsRequest request;

		@Override
		public int getRowCount() {
			// With no request the table is empty, so getValueAt is never called while the request
			// is null.
			return request == null ? 0 : request.getItemCount();
		}

		@Override
		public int getColumnCount() {
			// The columns follow the order of the enum constants, and each column is titled with
			// its constant's name.
			return IEventEntry.Column.values().length;
		}

		@Override
		public String getColumnName(int column) {
			return IEventEntry.Column.values()[column].name();
		}

		@Override
		public Object getValueAt(int row, int column) {
			NewsItem item = request.getItem(row);
			switch (IEventEntry.Column.values()[column]) {
			case TIME:
				// A missing date leaves the cell empty; outside summary mode the formatted date is
				// the detailed one.
				return item.getDate() == null ? "" : RssFeatures.formatDate(item.getDate(), !owner.isSummaryMode());
			case SOURCE:
				// An item without settings shows an empty source cell.
				return item.getSettings() == null ? "" : item.getSettings().getSupplierName();
			default:
				// Every column other than TIME and SOURCE shows the headline; summary mode or a
				// missing headline falls back to the title.
				return owner.isSummaryMode() || item.getHeadline() == null ? item.getTitle() : item.getHeadline();
			}
		}
	}
}
