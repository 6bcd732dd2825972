package pelbetec.selection;

import jclient.Article;

/**
 * One selected item of a table or list, with the contract it stands for.
 */
public interface SelectionItem {

	Article getArticle();
}
