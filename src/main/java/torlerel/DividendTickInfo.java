package torlerel;

import jclient.Article;

/**
 * The dividend tick of a contract's market data.
 */
public final class DividendTickInfo {

	private DividendTickInfo() {
	}

	/** Whether the contract's dividends have come in (a contract without dividends counts too). */
	public static boolean isAvailable(Article article) {
		return article.getTorleRelInfo().hasValue(TorleRelType.DIVIDENDS, false);
	}
}
