package trader.option.logic;

import java.util.Collections;
import java.util.List;

import jclient.Article;

import jfix.SecType;

/**
 * Defaults of option chains: the shared empty instrument list, and the type of the derivatives
 * that a chain of an underlying type holds.
 */
public final class ChainDefaults {

	/**
	 * The instruments of a chain with no valid instrument: the empty article alone, which a chain
	 * still starts from (OptionSelector.start takes the first); callers test it by identity.
	 */
	public static final List<Article> EMPTY_INSTRUMENTS = Collections.singletonList(Article.EMPTY);

	private ChainDefaults() {
	}

	/** Options for stocks and indices, futures options for futures; null for other types. */
	public static SecType priceFormatFor(SecType underlyingType) {
		if (underlyingType == SecType.STK || underlyingType == SecType.IND) {
			return SecType.OPT;
		}
		if (underlyingType == SecType.FUT) {
			return SecType.FOP;
		}
		return null;
	}
}
