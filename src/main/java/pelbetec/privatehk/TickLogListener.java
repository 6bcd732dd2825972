package pelbetec.privatehk;

import jclient.Article;
import jclient.record.TickValue;

import trader.common.data.ArticleListener;

class TickLogListener implements
		ArticleListener {
	final LogLastTickAction owner;

	TickLogListener(LogLastTickAction owner) {
		this.owner = owner;
	}

	/**
	 * Logs the child article's description, then its tick value and the tick itself.
	 */
	@Override
	public void onArticle(Article child) {
		owner.console()
				.println("EC:" + child.description());
		TickValue tick = child.marketData()
				.tickValue();
		owner.console()
				.println("Tick:" + tick.value() + " using: " + tick);
	}
}
