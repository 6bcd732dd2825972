/*
 * Font change listener that applies each new font to the quote matrix page.
 */
package trader.quotematrix;

import java.awt.Font;

import veldaren.wintab.FontChangeAdapter;

class QuoteMatrixFontAdapter extends FontChangeAdapter {
	final QuoteMatrixPage page;
	QuoteMatrixFontAdapter(QuoteMatrixPage page) {
		this.page = page;
	}
	@Override
	public void fontChanged(Font font) {
		page.applyFont(font);
	}
}
