package scanner.sidecar;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import pelbetec.selection.SelectionProvider;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A scanner shown as a sidecar window: its page lists the rows of the content's scan, one a line,
 * in the colours of the style.
 */
public class ScannerSidecarContext {
	private final SidecarScannerContent content;
	private final WintabColorSchemaStyle style;
	private final boolean compact;
	private final ScannerTabContent page;

	public ScannerSidecarContext(SidecarScannerContent content, WintabColorSchemaStyle style, boolean compact) {
		this.content = content;
		this.style = style;
		this.compact = compact;
		this.page = new Page();
	}

	public ScannerTabContent getPage() {
		return page;
	}

	public boolean isCompact() {
		return compact;
	}

	/** The page of the scanner: a table of its rows. */
	private final class Page extends ScannerTabContent {
		private final JTable table = new JTable(new AbstractTableModel() {
			public int getRowCount() {
				return content.getRows().size();
			}

			public int getColumnCount() {
				return 1;
			}

			@Override
			public String getColumnName(int column) {
				return "Scan";
			}

			public Object getValueAt(int row, int column) {
				return content.getRows().get(row);
			}
		});

		private final javax.swing.JScrollPane pane = new javax.swing.JScrollPane(table);

		Page() {
			super(content);
			table.setBackground(style == WintabColorSchemaStyle.IBIS_BLACK ? java.awt.Color.BLACK : table.getBackground());
		}

		@Override
		public List<ScannerRow> getRows() {
			return content.getRows();
		}

		@Override
		public SelectionProvider getSelectionProvider() {
			return SelectionProvider.NONE;
		}

		@Override
		public Component getComponent() {
			return pane;
		}
	}
}
