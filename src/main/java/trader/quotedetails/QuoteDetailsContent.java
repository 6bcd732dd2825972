package trader.quotedetails;

import belvalio.AbstractContent;

import feature.font.FontType;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.DescriptionColumn;
import jcolumn.Layout;
import jcolumn.quotedetails.ListenerColumn;
import jcolumn.quotedetails.SwitchablePricesGroupColumn;

import trader.tab.TabPage;

import veldaren.table.sparse.LayoutOrientation;

/**
 * The content of a quote details window: the columns it shows (the contract, bid x ask, last,
 * change, high, low, volume by default), whether it is embedded in another window, and how it is
 * drawn.
 */
public class QuoteDetailsContent extends AbstractContent {
	private final Columns columns = new Columns();
	private boolean embedded;
	private boolean toolbarVisible = true;
	private boolean compact;
	private FontType fontType = FontType.QUOTE_DETAILS;

	public QuoteDetailsContent(boolean embedded) {
		this.embedded = embedded;
		DescriptionColumn contract = new DescriptionColumn(1310, 0);
		contract.setHeaderText("Contract");
		columns.add(contract);
		columns.add(new SwitchablePricesGroupColumn(0));
		columns.add(new ListenerColumn(1301, ListenerColumn.Field.LAST));
		columns.add(new ListenerColumn(1302, ListenerColumn.Field.CHANGE));
		columns.add(new ListenerColumn(1303, ListenerColumn.Field.HIGH));
		columns.add(new ListenerColumn(1304, ListenerColumn.Field.LOW));
		columns.add(new ListenerColumn(1305, ListenerColumn.Field.VOLUME));
	}

	/** The columns to show in place of the default ones; an empty list keeps the defaults. */
	public void setColumns(Columns shown) {
		if (!shown.isEmpty()) {
			columns.clear();
			columns.addAll(shown);
		}
	}

	/** Loads the content into the page: a window of its quote details shows in it. */
	@Override
	public void load(TabPage page) {
		page.addTab(new QuoteDetailsWindow(this));
		super.load(page);
	}

	public Columns getColumns() {
		return columns;
	}

	/** The layout of the panel: the content's columns, stacked when the configuration scrolls. */
	public Layout getLayout(QuoteDetailsConfig config) {
		Layout layout = new Layout("Quote Details");
		for (Column column : columns) {
			layout.getColumns().add(column);
		}
		layout.setOrientation(compact ? LayoutOrientation.VERTICAL : LayoutOrientation.HORIZONTAL);
		return layout;
	}

	public boolean isEmbedded() {
		return embedded;
	}

	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
	}

	public boolean isToolbarVisible() {
		return toolbarVisible;
	}

	public void setToolbarVisible(boolean visible) {
		toolbarVisible = visible;
	}

	public FontType getFontType() {
		return fontType;
	}

	public void setFontType(FontType fontType) {
		this.fontType = fontType;
	}

	public boolean isCompact() {
		return compact;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}
}
