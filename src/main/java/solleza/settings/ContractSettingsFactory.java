package solleza.settings;

import jclient.Article;

/**
 * Makes the chart settings of a contract.
 */
public final class ContractSettingsFactory {

	private ContractSettingsFactory() {
	}

	/** The settings of the contract: its symbol at its exchange. */
	public static ContractSettings forArticle(Article article) {
		return new ContractSettings(article.getSymbol(), article.getExchange());
	}
}
