package jclient;

import trader.common.data.ArticleCallback;

/**
 * A table row whose contract the user can change; the data that arrives for it sets it.
 */
class EditableRow extends TableRow {

    /** The callback that gives this row the contract that arrives, and tells the owner. */
    ArticleCallback listenFor(RowDataOwner owner) {
        return new RowDataListener(owner, this);
    }
}
