package trader.quotematrix;

import java.awt.Component;
import java.awt.Container;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * The focus order of a quote matrix window: the tables of its page first, the first table taking
 * the focus when the window opens.
 */
class QuoteMatrixFocusPolicy extends LayoutFocusTraversalPolicy {
	private final QuoteMatrixPage page;

	QuoteMatrixFocusPolicy(QuoteMatrixPage page) {
		this.page = page;
	}

	@Override
	public Component getDefaultComponent(Container root) {
		if (!page.getTableHolder().getTables().isEmpty()) {
			return page.getTableHolder().getTables().get(0);
		}
		return super.getDefaultComponent(root);
	}
}
