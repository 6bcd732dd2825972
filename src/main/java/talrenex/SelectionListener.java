/*
 * Responds to selector changes by applying the selection to the table manager's column collection.
 * When that reports a change, it rebuilds the collection, fires a change event and updates the
 * table columns. When it reports none, nothing else happens. Listeners compare equal when they
 * share the same cached manager instance and equal selectors.
 */
package talrenex;

import feature.selector.SelectionEvent;
import feature.selector.Selector;
import feature.selector.SelectorListener;

class SelectionListener implements SelectorListener
{
    private final ExecTableColumnMgr cachedMgr;
    private final Selector selector;
    final ExecTableColumnMgr tableMgr;
    
    public SelectionListener(final ExecTableColumnMgr tableMgr, final ExecTableColumnMgr cachedMgr, final Selector selector) {
        this.tableMgr = tableMgr;
        this.cachedMgr = cachedMgr;
        this.selector = selector;
    }
    
    @Override
    public void selectionChanged(final SelectionEvent event) {
        ExecTableColumnCollection collection = ExecTableColumnMgr.getCollection(this.tableMgr);
        if (!Flags.off) {
            if (!collection.applySelection(this.selector)) {
                return;
            }
            ExecTableColumnMgr.getCollection(this.tableMgr).rebuild();
            collection = ExecTableColumnMgr.getCollection(this.tableMgr);
        }
        collection.fireChanged();
        this.tableMgr.updateColumns();
    }
    
    @Override
    public boolean equals(final Object o) {
        final boolean off = Flags.off;
        final boolean isListener = o instanceof SelectionListener;
        if (off) {
            return isListener;
        }
        if (!isListener) {
            return false;
        }
        final SelectionListener selectionListener = (SelectionListener)o;
        // cachedMgr is compared by reference and the selector by equals. tableMgr plays no part in
        // equality.
        if (this.cachedMgr != selectionListener.cachedMgr) {
            return false;
        }
        return this.selector.equals(selectionListener.selector);
    }
}
