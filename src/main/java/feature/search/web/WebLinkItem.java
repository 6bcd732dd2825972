/*
 * Makes a search result whose action opens its URL in the desktop browser and reports success or
 * the error to the result.
 */
package feature.search.web;

import java.awt.Desktop;
import java.net.URI;

import feature.search.ActionResult;
import feature.search.SearchAction;
import feature.search.SearchContext;
import feature.search.local.ResultCategory;
import feature.search.local.ResultItem;

/** A result of a search that opens a web page in the browser. */
public class WebLinkItem extends ResultItem {

	public WebLinkItem(ResultCategory category, String label, final String url) {
		super(category, label, label, new SearchAction() {
			public String getLabel() {
				return url;
			}

			// Always false, so no other action is treated as equivalent to a link.
			public boolean isEquivalent(SearchContext context, SearchAction action) {
				return false;
			}

			public void perform(SearchContext context, ActionResult result) {
				try {
					Desktop.getDesktop().browse(new URI(url));
					result.done(0);
				} catch (Exception e) {
					// A malformed URL or a desktop without browse support ends here, naming the
					// URL.
					result.fail("Cannot open " + url + ": " + e.getMessage());
				}
			}
		});
	}
}
