package torlerel;

import java.awt.event.MouseEvent;

import jclient.Article;
import jclient.TableRow;

import jtable.basic.BasicTable;

import jutils.ChartUtils;

/**
 * Makes the tooltip of a contract cell: the cell's text, with the contract's description under
 * it when that says more.
 */
public final class TooltipDecorator {

	private TooltipDecorator() {
	}

	public static String decorate(BasicTable table, TableRow row, MouseEvent event, Article article, String value) {
		if (ChartUtils.isEmpty(value)) {
			return null;
		}
		String description = Article.isUndefined(article) ? null : article.getDescription();
		if (ChartUtils.isEmpty(description) || description.equals(value)) {
			return value;
		}
		return ChartUtils.toHtml(value + "<br>" + description);
	}
}
