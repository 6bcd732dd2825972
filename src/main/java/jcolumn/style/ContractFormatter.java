package jcolumn.style;

import jclient.Article;

import jcolumn.ContractStyle;

/**
 * Writes a contract out in a contract style.
 */
public final class ContractFormatter {

	private ContractFormatter() {
	}

	/** The contract as the contract columns show it in the style; an empty text for no contract. */
	public static String format(ContractStyle style, Article contract) {
		return Article.isEmpty(contract) ? "" : contract.getDescription();
	}
}
