package feature.evrule;

import jclient.Article;

/**
 * The value rules in force: a contract is restricted by its rule while the rule is enabled.
 */
public class RuleSet {

	/** Whether an enabled value rule restricts the contract for the account key. */
	public boolean matches(Article article, Object accountKey) {
		return article != null && article.hasEvRule() && article.getEvRule().isEnabled();
	}
}
