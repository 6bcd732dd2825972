package trader.option.logic;

import jclient.Article;

/**
 * The option chains of underlyings.
 */
public final class OptionChains {

	private OptionChains() {
	}

	/** Whether the option data of the underlying has been loaded (whether or not it has options). */
	public static boolean isLoaded(Article underlying) {
		return !Article.isEmpty(underlying) && underlying.optionsAvailable() != null;
	}
}
