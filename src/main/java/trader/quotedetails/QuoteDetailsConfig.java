package trader.quotedetails;

import java.util.HashMap;
import java.util.Map;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/** The configuration of the quote details window: whether it scrolls, and its column widths. */
public class QuoteDetailsConfig extends TraderConfig {
	/** The column settings of the window: the width of each column, by its key. */
	public static class ColumnSettings {
		private final Map<String, Integer> widths = new HashMap<String, Integer>();

		public Map<String, Integer> getWidths() {
			return widths;
		}
	}

	private final ColumnSettings columnSettings = new ColumnSettings();
	private boolean scrollable = true;

	public QuoteDetailsConfig() {
		super(ConfigType.QUOTE_DETAILS);
	}

	public ColumnSettings getColumnSettings() {
		return columnSettings;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
}
