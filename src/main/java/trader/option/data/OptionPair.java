package trader.option.data;

import jclient.Article;

import jfix.OptionRight;

/**
 * A put and a call, in either order; an empty pair holds neither.
 */
public class OptionPair {

	public static final OptionPair EMPTY = new OptionPair(null, null);

	private final Article first;
	private final Article second;

	public OptionPair(Article first, Article second) {
		this.first = first;
		this.second = second;
	}

	/** The option of the right, or Article.NONE. */
	public Article getContract(OptionRight right) {
		if (isOf(first, right)) {
			return first;
		}
		return isOf(second, right) ? second : Article.NONE;
	}

	private static boolean isOf(Article contract, OptionRight right) {
		return !Article.isNone(contract) && OptionRight.resolve(contract.getRight()) == right;
	}
}
