package jclient.page;

import java.util.Vector;

import jclient.Article;

/**
 * The view of a page of contracts and orders: its rows, its title and status, and whether it can
 * be edited.
 */
public interface PageView {

	void addRows(Vector<Article> rows);

	Article getRow(int rowId);

	void refreshData();

	String getTitle();

	boolean isReadOnly();

	String getStatusText();
}
