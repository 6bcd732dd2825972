/*
 * Receives three ticker sets and passes them, with this listener and so its factory and page, to a
 * DefaultTickersRunnable queued through ChartUtils.runLater instead of handling them inside the
 * callback.
 */
package trader.quotematrix;

import jutils.ChartUtils;

import scanner.defaulttickers.DefaultTickersCallback;
import scanner.defaulttickers.TickerSet;

/** 收到默认合约后交给DefaultTickersRunnable处理 */
class DefaultTickersListener implements DefaultTickersCallback {

	final QuoteMatrixPage page;
	final QuoteMatrixWindowFactory factory;

	DefaultTickersListener(QuoteMatrixWindowFactory factory, QuoteMatrixPage page) {
		this.factory = factory;
		this.page = page;
	}

	@Override
	public void received(TickerSet stkTickers, TickerSet futTickers, TickerSet forTickers) {
		ChartUtils.runLater(new DefaultTickersRunnable(this, stkTickers, futTickers, forTickers));
	}
	
}
