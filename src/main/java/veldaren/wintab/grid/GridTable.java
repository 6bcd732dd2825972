package veldaren.wintab.grid;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import veldaren.wintab.WintabContainer;

/**
 * The table of a grid window: the rows of its tree, depth first, in the columns of its layout. A
 * section's row shows its title in the first column. While it measures, the table asks for room
 * for all its rows.
 */
public class GridTable extends JTable implements WintabContainer {

    private static final long serialVersionUID = 1L;

    private final Model model = new Model();
    private boolean measuring;
    private boolean active;

    private class Model extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        private GridLayoutSettings layout;
        private List<TreeNode> rows = new ArrayList<TreeNode>();

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return layout == null ? 0 : layout.getColumnModel().getColumnCount();
        }

        @Override
        public String getColumnName(int column) {
            return layout.getColumnModel().getColumn(column).getTitle();
        }

        public Object getValueAt(int row, int column) {
            TreeNode node = rows.get(row);
            if (node.getArticle() == null) {
                return column == 0 ? node.getText() : null;
            }
            return layout.getColumnModel().getColumn(column).valueOf(node);
        }
    }

    private TreeNode root = new TreeNode("");

    public GridTable() {
        setModel(model);
        setEnabled(false);
    }

    /** Shows the columns of the layout, in their widths. */
    public void setLayoutSettings(GridLayoutSettings layout) {
        model.layout = layout;
        model.fireTableStructureChanged();
        for (int i = 0; layout != null && i < layout.getColumnModel().getColumnCount(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(layout.getColumnModel().getColumn(i).getWidth());
        }
    }

    public void setTree(TreeNode root) {
        this.root = root;
        refresh();
    }

    public TreeNode getTree() {
        return root;
    }

    /** Shows the tree's rows and values as they are now. */
    public void refresh() {
        model.rows = root.rows();
        model.fireTableDataChanged();
    }

    public void setMeasuring(boolean measuring) {
        this.measuring = measuring;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        return measuring ? getPreferredSize() : super.getPreferredScrollableViewportSize();
    }

    /** While active the values follow the feed. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (font != null) {
            setRowHeight(getFontMetrics(font).getHeight() + 2);
        }
    }
}
