package feature.namedef;

import belvalio.NamedDefaultKey;

import jclient.Article;
import jclient.TableRow;

/**
 * The named order defaults of the rows of a table: they are named after the row's contract.
 */
public final class NamedDefaults {

	private NamedDefaults() {
	}

	/** The key of the row's named defaults: its contract's symbol, or its label for a row without a contract. */
	public static NamedDefaultKey keyFor(TableRow row) {
		Article article = row.getArticle();
		return new NamedDefaultKey(Article.isEmpty(article) ? String.valueOf(row.getLabel()) : article.getSymbol());
	}
}
