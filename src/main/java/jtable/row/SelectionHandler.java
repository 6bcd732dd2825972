/*
 * Callback interface receiving a selection event together with its article.
 */
package jtable.row;

import jclient.Article;

import pelbetec.selection.SelectionEvent;

public interface SelectionHandler {
    void handle(SelectionEvent selectionEvent, Article article);
}
