package jclient;

import trader.common.data.ArticleCallback;

/**
 * Defines a specific listener attached to a column data which is notified from a specific table row.
 */
class RowDataListener implements ArticleCallback {

    private final RowDataOwner owner;
    private final TableRow     row;

    RowDataListener(RowDataOwner owner, TableRow row) {
        this.owner = owner;
        this.row = row;
    }

    /**
     * A null article is dropped, so the row keeps its previous article and the owner is not
     * notified.
     */
    @Override
    public void onData(Article data) {
        if (data == null)
            return;

        ((EditableRow) row).setArticle(data);

        owner.accept(data);
    }
}
