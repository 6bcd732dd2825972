package feature.configure.plugins.custom.panel;

import java.awt.GridLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixPage;

/**
 * The configuration panels of the quote matrix windows: each shows its window's watchlist name,
 * layout and row count; load brings every panel up to date with its window.
 */
public final class ConfigurePanels {
	private static final List<Panel> panels = new CopyOnWriteArrayList<Panel>();

	/** The configuration panel of one quote matrix window. */
	static final class Panel extends JPanel {
		final QuoteMatrixPage page;
		final JLabel name = new JLabel();
		final JLabel layout = new JLabel();
		final JLabel rows = new JLabel();

		Panel(QuoteMatrixPage page) {
			super(new GridLayout(0, 2, 8, 2));
			this.page = page;
			add(new JLabel("Watchlist"));
			add(name);
			add(new JLabel("Layout"));
			add(layout);
			add(new JLabel("Rows"));
			add(rows);
			refresh();
		}

		void refresh() {
			QuoteMatrixContent content = (QuoteMatrixContent) page.getContent();
			name.setText(content == null ? "" : content.getName());
			layout.setText(page.getLayoutName() == null ? "" : page.getLayoutName());
			rows.setText(content == null ? "0" : String.valueOf(content.getRowCount()));
		}
	}

	private ConfigurePanels() {
	}

	public static JPanel create(QuoteMatrixPage page) {
		Panel panel = new Panel(page);
		panels.add(panel);
		return panel;
	}

	/** Shows every panel's window as it is now; panels of closed windows are dropped. */
	public static void load() {
		for (Panel panel : panels) {
			if (panel.page.isDisposed()) {
				panels.remove(panel);
			} else {
				panel.refresh();
			}
		}
	}
}
