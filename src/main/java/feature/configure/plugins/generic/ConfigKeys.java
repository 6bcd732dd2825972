package feature.configure.plugins.generic;

/**
 * Keys of the pages and nodes of the configuration dialog.
 */
public final class ConfigKeys {

	public static final String SETTINGS_SECTION = "Settings";

	public static final String SETTINGS_PAGE = "OrderTicket";

	public static final String PLUGIN_KEY = "PersistentOrderTicket";

	public static final String CROSS_ENTRY = "CrossEntry";

	public static final String OPTION_SELECTOR = "OptionSelector";

	public static final String PROBABILITY_SELECTOR = "ProbabilitySelector";

	public static final String QUOTE_DETAILS = "QuoteDetails";

	public static final String TRADES = "Trades";

	public static final String TABLE_LAYOUT = "TableLayout";

	/** Start of the keys of the newswire pages, which end in the page's id. */
	public static final String NEWSWIRE_PREFIX = "Newswire.";

	private ConfigKeys() {
	}
}
