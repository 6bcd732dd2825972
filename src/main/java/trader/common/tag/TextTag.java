/*
 * Three tags of hints and a tab title. The package-private constructor keeps new TextTags within
 * this package.
 */
package trader.common.tag;

/**
 * Text tags of hints and titles.
 */
public final class TextTag extends ChainTag {
	public static final TextTag COLUMN_HINT = new TextTag("Column_hint");
	public static final TextTag NO_DATA_HINT = new TextTag("No_data_hint");
	public static final TextTag TAB_TITLE = new TextTag("Tab_title");

	TextTag(String key) {
		super(key);
	}
}
