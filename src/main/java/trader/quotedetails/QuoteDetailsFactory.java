package trader.quotedetails;

import java.awt.Font;

/**
 * Makes the quote details panels: the plain ones follow the workspace's configuration, those
 * made with a configuration of their own follow it.
 */
public class QuoteDetailsFactory {

	public QuoteDetailsPanel create(QuoteDetailsOwner owner, Font font) {
		return new QuoteDetailsPanel(owner, font);
	}

	public QuoteDetailsPanel create(QuoteDetailsOwner owner, Font font, final QuoteDetailsConfig config) {
		return new QuoteDetailsPanelWithConfig(this, owner, font, new ConfigSource() {
			public QuoteDetailsConfig getConfig() {
				return config;
			}
		});
	}
}
