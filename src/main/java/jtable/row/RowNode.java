package jtable.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.TableRow;

import jcolumn.sort.RowTypeChecker;

import jtable.basic.BasicList;
import jtable.basic.BasicListView;

/**
 * A node of a tree of table rows: its row (none for the root), whether its children are shown,
 * and the child nodes. Rows are counted in the order a table shows them, a node before its
 * children; the root counts as position 0.
 */
public class RowNode {

    private final TableRow row;
    private final NodeList children = new NodeList();
    private boolean expanded;

    public RowNode(TableRow row) {
        this.row = row;
        if (row != null) {
            row.setNode(this);
        }
    }

    public TableRow getRow() {
        return row;
    }

    public NodeList getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /** The rows of the child nodes. */
    public BasicListView<TableRow> getChildRows() {
        BasicList<TableRow> rows = new BasicList<TableRow>();
        for (RowNode child : children) {
            rows.add(child.row);
        }
        return rows;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void addChild(RowNode child) {
        children.add(child);
    }

    public void insertChild(int index, RowNode child) {
        children.add(index, child);
    }

    /** Adds a node of the row as the last child. */
    public void addRow(TableRow newRow) {
        children.add(new RowNode(newRow));
    }

    /** Index of the node among the children, or -1. */
    public int indexOfChild(RowNode node) {
        return children.indexOf(node);
    }

    public void clear() {
        children.clear();
    }

    /**
     * Puts a node of the row at the shown position index, counting this node as position
     * counter[0]; gives whether it was placed.
     */
    public boolean insertRow(int index, TableRow newRow, int[] counter) {
        for (int i = 0; i < children.size(); i++) {
            counter[0]++;
            if (counter[0] == index) {
                children.add(i, new RowNode(newRow));
                return true;
            }
            RowNode child = children.get(i);
            if (child.expanded && child.insertRow(index, newRow, counter)) {
                return true;
            }
        }
        if (counter[0] + 1 == index) {
            children.add(new RowNode(newRow));
            return true;
        }
        return false;
    }

    /** Whether the row is this node's or any descendant's, shown or not. */
    public boolean containsRow(TableRow target) {
        if (row == target) {
            return true;
        }
        for (RowNode child : children) {
            if (child.containsRow(target)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the node from this node's subtree; gives whether it was there. */
    public boolean removeNode(RowNode node) {
        if (children.remove(node)) {
            return true;
        }
        for (RowNode child : children) {
            if (child.removeNode(node)) {
                return true;
            }
        }
        return false;
    }

    /** Leaves the nodes from this one down to the row's in the stack; gives whether it was found. */
    public boolean findPath(TableRow target, NodeList stack) {
        stack.add(this);
        if (row == target) {
            return true;
        }
        for (RowNode child : children) {
            if (child.findPath(target, stack)) {
                return true;
            }
        }
        stack.remove(stack.size() - 1);
        return false;
    }

    /** The row of the subtree whose id is the account id, or null. */
    public TableRow findRow(String accountId) {
        if (row != null && accountId.equals(String.valueOf(row.getId()))) {
            return row;
        }
        for (RowNode child : children) {
            TableRow found = child.findRow(accountId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The rows shown, this node's row first. */
    public void collectRows(List<TableRow> out) {
        collect(out, true);
    }

    /** The rows shown below this node. */
    public void collectRows(BasicList<TableRow> out) {
        collect(out, false);
    }

    private void collect(List<TableRow> out, boolean self) {
        if (self) {
            out.add(row);
        }
        if (expanded) {
            for (RowNode child : children) {
                child.collect(out, true);
            }
        }
    }

    /**
     * Sorts the children of every node by the comparator; rows that the checker does not accept,
     * such as placeholders, keep their order after the others.
     */
    @SuppressWarnings("unchecked")
    public void sort(RowTypeChecker classification, final Comparator comparator) {
        List<RowNode> sorted = new ArrayList<RowNode>();
        List<RowNode> rest = new ArrayList<RowNode>();
        for (RowNode child : children) {
            (classification.accept(child.row) ? sorted : rest).add(child);
        }
        Collections.sort(sorted, new Comparator<RowNode>() {
            @Override
            public int compare(RowNode a, RowNode b) {
                return comparator.compare(a.row, b.row);
            }
        });
        children.clear();
        children.addAll(sorted);
        children.addAll(rest);
        for (RowNode child : children) {
            child.sort(classification, comparator);
        }
    }

    /** Writes the subtree, one row a line, indented by level. */
    public void appendTo(StringBuilder sb, int level) {
        if (level >= 0) {
            for (int i = 0; i < level; i++) {
                sb.append("  ");
            }
            sb.append(row).append(expanded ? " -" : hasChildren() ? " +" : "").append('\n');
        }
        for (RowNode child : children) {
            child.appendTo(sb, level + 1);
        }
    }
}
