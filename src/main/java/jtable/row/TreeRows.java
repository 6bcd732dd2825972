/*
 * Keeps table rows in a tree of RowNodes under a root node and exposes them as a flat list for the
 * table model. The flat list rows is a cache: adding a child under an expanded node, removing an
 * expanded node, expanding or collapsing, and sorting only mark dirtyState, and reads such as
 * size, get, indexOf, iterator and getRows first call syncRows, which rebuilds the cache from the
 * tree. Inserts, and removals of nodes that are not expanded, edit tree and cache together while
 * the cache is clean. Paths from findPath serve parent lookup, index lookup and the tree-connector
 * string.
 */
package jtable.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import feature.activitymonitor.ui.AccountTableModel;

import jclient.DummyRow;
import jclient.TableRow;

import jcolumn.sort.RowTypeChecker;

import jtable.basic.BasicList;
import jtable.basic.BasicListView;

import jutils.ChartUtils;

public class TreeRows implements AccountTableModel {
    /**
     * Why the cache is out of date; any value other than NONE makes the next syncRows rebuild it,
     * and the value itself only appears in the log line.
     */
    public enum DirtyState {
        NONE,
        ADD_ROW,
        REMOVE_ROW,
        EXPAND,
        SORT
    }

    /**
     * Root of the tree; getAccount, contains, findPath and every tree edit start here.
     */
    private final RowNode rootNode;
    /**
     * Flat row cache filled from rootNode.collectRows; valid only while dirtyState is NONE, so
     * reads go through syncRows.
     */
    private final BasicList<TableRow> rows;
    private DirtyState dirtyState;

    /**
     * Uses the given root as it is, without changing its expanded flag.
     */
    public TreeRows(RowNode rootNode) {
        this.rows = new BasicList<>();
        this.dirtyState = DirtyState.NONE;
        this.rootNode = rootNode;
    }

    /**
     * Creates a root holding no row and expands it from the start.
     */
    public TreeRows() {
        this.rows = new BasicList<>();
        this.dirtyState = DirtyState.NONE;
        this.rootNode = new RowNode(null);
        this.rootNode.setExpanded(true);
    }

    @Override
    public TableRow getAccount(String accountId) {
        // A null id returns null without searching the tree.
        if (accountId == null) {
            return null;
        }
        return this.rootNode.findRow(accountId);
    }

    @Override
    public int size() {
        // Rebuilds the cache first, so the count reflects any pending tree change.
        syncRows(9);
        return this.rows.size();
    }

    /**
     * Inserting at the current size takes insert's end-of-list branch.
     */
    public int appendRow(TableRow row) {
        return insert(size(), row);
    }

    @Override
    public int insert(int index, TableRow row) {
        // At the end the tree always gets the row; the cache gets it only when clean, since a
        // dirty cache is rebuilt from the tree anyway.
        if (index == size()) {
            this.rootNode.addRow(row);
            if (this.dirtyState != DirtyState.NONE) {
                return index;
            }
            this.rows.add(row);
            return index;
        }
        // Past the end nothing is added; the error is logged and the index still returned.
        if (index >= size()) {
            ChartUtils.err("Error: row was not added");
            return index;
        }
        // position 0 of the tree belongs to the root node
        this.rootNode.insertRow(index + 1, row, new int[]{0});
        // With index 2 the tree receives the row at position 3, while a clean cache takes it at 2.
        if (this.dirtyState == DirtyState.NONE) {
            this.rows.add(index, row);
        }
        return index;
    }

    /**
     * Index -1 makes moveAccount append the new node after the parent's existing children.
     */
    public void addChild(TableRow row, TableRow parent) {
        moveAccount(row, parent, -1);
    }

    @Override
    public void moveAccount(TableRow row, TableRow parent, int index) {
        RowNode node = parent.getNode();
        if (index < 0) {
            node.addChild(new RowNode(row));
        } else {
            node.insertChild(index, new RowNode(row));
        }
        // Only a child under an expanded node marks the cache dirty; under a collapsed node the
        // flat list is left as it is.
        if (node.isExpanded()) {
            this.dirtyState = DirtyState.ADD_ROW;
        }
    }

    @Override
    public void clear() {
        // Emptying tree and cache together makes the cache valid again, so the state returns to
        // NONE.
        this.rootNode.clear();
        this.rows.clear();
        this.dirtyState = DirtyState.NONE;
    }

    @Override
    public boolean contains(Object o) {
        // Searches the tree, not the cache, so no sync is needed; anything that is not a TableRow
        // gives false.
        if (o instanceof TableRow) {
            return this.rootNode.containsRow((TableRow) o);
        }
        return false;
    }

    @Override
    public TableRow get(int index) {
        // The index refers to the synced cache.
        syncRows(1);
        return this.rows.get(index);
    }

    @Override
    public int indexOf(Object o) {
        syncRows(2);
        return this.rows.indexOf(o);
    }

    /**
     * Walks the path from the root toward the row and stops at the first collapsed node, so a row
     * under a collapsed parent returns that parent's index. An empty path gives -1.
     */
    public int indexOfRow(TableRow row) {
        RowNode head = null;
        Iterator<RowNode> iter = findPath(row).iterator();
        while (iter.hasNext()) {
            RowNode node = iter.next();
            head = node;
            if (!node.isExpanded()) {
                break;
            }
        }
        if (head != null) {
            return indexOf(head.getRow());
        }
        return -1;
    }

    @Override
    public Iterator<TableRow> iterator() {
        // Syncs before the iterator is created, since the iterator reads the cache directly.
        syncRows(3);
        return new RowIterator(this);
    }

    @Override
    public List<TableRow> getRows() {
        syncRows(4);
        // Read-only view over the synced cache.
        return Collections.unmodifiableList(this.rows);
    }

    /**
     * Builds a fresh list from the whole tree rather than the cache, so it needs no sync.
     */
    public List<TableRow> getRowList() {
        List<TableRow> list = new ArrayList<>();
        this.rootNode.collectRows(list);
        // Drops the first collected entry, position 0, which the tree reserves for the root node.
        list.remove(0);
        return list;
    }

    @Override
    public TableRow remove(int index) {
        // Looks the row up by cache index, then removes it through remove(Object) so the tree is
        // updated as well.
        TableRow element = get(index);
        if (element != null) {
            remove((Object) element);
        }
        return element;
    }

    @Override
    public boolean remove(Object o) {
        // The unchecked cast requires the argument to be a TableRow.
        TableRow ta = (TableRow) o;
        RowNode node = ta.getNode();
        // For an expanded node the cache is not edited but marked dirty, so the next read rebuilds
        // it from the tree.
        if (node != null && node.isExpanded()) {
            boolean removed = this.rootNode.removeNode(node);
            this.dirtyState = DirtyState.REMOVE_ROW;
            return removed;
        }
        // Otherwise a clean cache drops just this row, and a mismatch between tree removal and
        // cache removal is logged.
        boolean contains = this.rootNode.removeNode(node);
        if (this.dirtyState == DirtyState.NONE) {
            boolean removed = this.rows.remove(ta);
            boolean isIndex = contains == removed;
            if (!isIndex) {
                ChartUtils.err("Error, ");
            }
        }
        return contains;
    }

    public boolean hasChildren(TableRow row) {
        RowNode node = row.getNode();
        // A row without a node counts as having no children.
        if (node == null) {
            return false;
        }
        return row.getNode().hasChildren();
    }

    public boolean isExpanded(TableRow row) {
        // Expects the row to have a node.
        return row.getNode().isExpanded();
    }

    @Override
    public void setAccountVisible(TableRow row, boolean expand) {
        RowNode node = row.getNode();
        // An unchanged flag marks nothing dirty, so no rebuild follows.
        if (expand == node.isExpanded()) {
            return;
        }
        node.setExpanded(expand);
        this.dirtyState = DirtyState.EXPAND;
    }

    /**
     * The root's direct children.
     */
    public NodeList getNodes() {
        return this.rootNode.getChildren();
    }

    public static BasicListView<TableRow> getChildren(TableRow parent) {
        RowNode node = parent.getNode();
        // A row without a node yields a new empty list.
        if (node == null) {
            return new BasicList<>();
        }
        return node.getChildRows();
    }

    /**
     * loc identifies the caller in the log, and is handed back. The whole cache is rebuilt once,
     * then the flag is reset.
     */
    public int syncRows(int loc) {
        if (this.dirtyState != DirtyState.NONE) {
            this.rows.clear();
            this.rootNode.collectRows(this.rows);
            ChartUtils.log("syncing " + loc + " " + this.dirtyState + " " + this.rows.size() + " " + hashCode());
            this.dirtyState = DirtyState.NONE;
        }
        return loc;
    }

    /** The index among the rows shown of the row whose key is the given one, or -1. */
    public int indexOf2(String key) {
        syncRows(12);
        for (int i = 0; i < this.rows.size(); i++) {
            TableRow row = this.rows.get(i);
            // Null rows are skipped; key must not be null, as it is the receiver of equals.
            if (row != null && key.equals(row.getKey())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public TableRow getParentAccount(TableRow row) {
        // The path runs from the root down to the row, so 2 or fewer nodes means no parent row;
        // for the path root, A, B the parent of B is A.
        NodeList path = findPath(row);
        if (path.size() <= 2) {
            return null;
        }
        return path.get(path.size() - 2).getRow();
    }

    /**
     * For each ancestor below the root: 'L' if the row is its last child, '|' if another child; an
     * ancestor not holding the row directly gives ' ' or '|' by whether the next path node is its
     * last child; DummyRow ancestors add nothing. Path root, A, B, C with B last under A and C
     * first of two under B gives " |". Paths shorter than 2 return null.
     */
    public String buildTreePath(TableRow row) {
        StringBuilder builder = new StringBuilder();
        NodeList stack = findPath(row);
        if (stack.size() < 2) {
            ChartUtils.err("error " + stack.size());
            return null;
        }
        int maxLevel = stack.size() - 1;
        RowNode last = stack.get(maxLevel);
        // one connector character per ancestor level, then +/- for a row with children
        for (int i = 1; i < maxLevel; i++) {
            RowNode node = stack.get(i);
            if (node.getRow() instanceof DummyRow) {
                continue;
            }
            int index = node.indexOfChild(last);
            if (index == -1) {
                if (i == maxLevel - 1) {
                    ChartUtils.err("Error");
                    continue;
                }
                int next = node.indexOfChild(stack.get(i + 1));
                builder.append(next == node.getChildren().size() - 1 ? ' ' : '|');
            } else if (index == node.getChildren().size() - 1) {
                builder.append('L');
            } else {
                builder.append('|');
            }
        }
        // A row with children then gets '-' when expanded and '+' when collapsed, unless it is a
        // DummyRow.
        if (last.getChildren().size() > 0) {
            if (!(row instanceof DummyRow)) {
                builder.append(last.isExpanded() ? '-' : '+');
            }
            return builder.toString();
        }
        return builder.toString();
    }

    private NodeList findPath(TableRow row) {
        NodeList stack = new NodeList();
        this.rootNode.findPath(row, stack);
        return stack;
    }

    /**
     * Sorts the tree in place and marks the cache dirty; returns this for chaining.
     */
    public TreeRows sortBy(RowTypeChecker classification, Comparator comparator) {
        this.rootNode.sort(classification, comparator);
        this.dirtyState = DirtyState.SORT;
        return this;
    }

    public String asString() {
        syncRows(11);
        return this.rows.toString();
    }

    /**
     * Describes the tree itself, unlike asString, which prints the synced cache.
     */
    @Override
    public String toString() {
        StringBuilder buildStatement = new StringBuilder();
        this.rootNode.appendTo(buildStatement, -1);
        return buildStatement.toString();
    }

    @Override
    public int appendItem(Object obj) {
        // The unchecked cast requires only TableRow items to be appended.
        return appendRow((TableRow)obj);
    }

    /**
     * Gives RowIterator direct access to the cache; callers sync first, as iterator does.
     */
    static BasicList<TableRow> getRowsField(TreeRows tree) {
        return tree.rows;
    }
}
