package trader.quotematrix;

import belvalio.WindowGroup;

import trader.common.factory.ManagedWindowFactory;
import trader.tab.TabPage;

/**
 * The window factory of the quote matrices, as the contents see it: it builds the page of a
 * content in a tab, and gives the group that its windows link to.
 */
public interface QuoteMatrixPageFactory extends ManagedWindowFactory {

	QuoteMatrixPage createPage(TabPage tab, QuoteMatrixContent content);

	WindowGroup getLinkGroup();
}
