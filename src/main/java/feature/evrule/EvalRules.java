package feature.evrule;

import jclient.Article;

/**
 * Which contracts are valued by an economic value rule rather than by their plain price.
 */
public final class EvalRules {

	private EvalRules() {
	}

	/** A contract is simple when it has no economic value rule; no contract is simple too. */
	public static boolean isSimple(Article contract) {
		return contract == null || !contract.hasEvRule();
	}
}
