package trader.option.data;

import jclient.Article;
import jclient.TableRow;

import elrelin.SecurityDefinition;

/**
 * The row of one option of a chain table: its definition and its contract.
 */
public class OptionRow extends TableRow {
	private final SecurityDefinition spec;

	public OptionRow(SecurityDefinition spec, Article article) {
		this.spec = spec;
		setArticle(article);
	}

	public SecurityDefinition getSpec() {
		return spec;
	}
}
