/*
 * Read-only iterator over a TreeRows' cached row list, delegating to that list's iterator, which
 * is taken once at construction.
 */
package jtable.row;

import java.util.Iterator;

import jclient.TableRow;

class RowIterator implements Iterator<TableRow> {
    final TreeRows tree;
    Iterator<TableRow> delegate;

    RowIterator(TreeRows tree) {
        this.tree = tree;
        delegate = TreeRows.getRowsField(this.tree).iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public TableRow next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        // Removal is not supported here; rows leave through TreeRows.remove, which also updates
        // the node tree.
        throw new UnsupportedOperationException();
    }
}
