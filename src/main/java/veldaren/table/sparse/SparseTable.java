package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.font.FontType;

import jclient.Article;
import jclient.Order;

/**
 * A table of one row whose cells are components laid out side by side: with a column model each
 * cell gets the width of its column, else its preferred width. In LEFT_ALIGNED mode the cells are
 * packed to the left; otherwise the row stretches them over the whole width.
 */
public class SparseTable extends JPanel implements SparseTableView, SparseTableModel, SparseTableDelegate {

    /** How a row narrower or wider than the table uses the room. */
    public enum ElasticRowMode {
        LEFT_ALIGNED,
        RIGHT_ALIGNED
    }

    /** Hands the mouse events of hotkey zones to the table's mouse listeners. */
    public static final class HotkeyDispatcher {
        private final SparseTable table;

        HotkeyDispatcher(SparseTable table) {
            this.table = table;
        }

        public void dispatch(MouseEvent e) {
            for (MouseListener l : table.getMouseListeners()) {
                switch (e.getID()) {
                    case MouseEvent.MOUSE_PRESSED:
                        l.mousePressed(e);
                        break;
                    case MouseEvent.MOUSE_RELEASED:
                        l.mouseReleased(e);
                        break;
                    default:
                        l.mouseClicked(e);
                        break;
                }
            }
        }
    }

    private final SparseTableModel model;
    private final SparseColumnModel columnModel;
    private final HotkeyDispatcher hotkeyDispatcher = new HotkeyDispatcher(this);
    private SparseTableDelegate delegate;
    private ElasticRowMode elasticRowMode;
    private Article article;
    private boolean tagMode;

    public SparseTable(SparseTableModel model) {
        this(model, null);
    }

    public SparseTable(SparseTableModel model, SparseColumnModel columnModel) {
        this.model = model;
        this.columnModel = columnModel;
        setLayout(new RowLayout());
        setFont(initialFontType().font());
    }

    /** The font type the table starts with: its own, unless a subclass can't tell it yet. */
    protected FontType initialFontType() {
        return getFontType();
    }

    public SparseTableModel getModel() {
        return model;
    }

    @Override
    public SparseTable getTable() {
        return this;
    }

    /** The article set on this table, else the model's current row. */
    @Override
    public Article currentRow() {
        return article != null ? article : model.currentRow();
    }

    public void setArticle(Article article) {
        this.article = article;
        relayout();
    }

    /** The order that this table edits; a plain sparse table edits none. */
    public Order getOrder() {
        return null;
    }

    public FontType getFontType() {
        return FontType.GLOBAL;
    }

    public boolean isTagMode() {
        return tagMode;
    }

    public HotkeyDispatcher hotkeyHandler() {
        return hotkeyDispatcher;
    }

    public HotkeyDispatcher getHotkeyDispatcher() {
        return hotkeyDispatcher;
    }

    @Override
    public void setElasticRowMode(ElasticRowMode mode) {
        this.elasticRowMode = mode;
        revalidate();
    }

    protected SparseTableDelegate createDelegate() {
        return this;
    }

    private SparseTableDelegate getDelegate() {
        if (delegate == null) {
            delegate = createDelegate();
        }
        return delegate;
    }

    /** Gives the cells the table's font again. */
    @Override
    public void rebuild() {
        for (Component c : getComponents()) {
            c.setFont(getFont());
        }
    }

    @Override
    public void relayout() {
        getDelegate().rebuild();
        revalidate();
        repaint();
    }

    @Override
    public Rectangle getCellBounds(Point point, boolean includeGap) {
        for (Component c : getComponents()) {
            Rectangle r = c.getBounds();
            if (includeGap) {
                r.grow(1, 1);
            }
            if (c.isVisible() && r.contains(point)) {
                return r;
            }
        }
        return null;
    }

    @Override
    public void destroy() {
        removeAll();
        article = null;
    }

    private int cellWidth(int index, Component c) {
        if (columnModel != null && index < columnModel.getColumnCount()) {
            return columnModel.getColumn(index).getWidth();
        }
        return clamp(c, c.getPreferredSize().width);
    }

    /** A cell given a maximum width (one that collapsed) takes no more. */
    private static int clamp(Component c, int width) {
        return c instanceof JComponent && ((JComponent) c).isMaximumSizeSet() ? Math.min(width, c.getMaximumSize().width) : width;
    }

    private final class RowLayout implements LayoutManager {
        @Override
        public void addLayoutComponent(String name, Component comp) {
        }

        @Override
        public void removeLayoutComponent(Component comp) {
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int width = 0;
            int height = 0;
            Component[] cells = parent.getComponents();
            for (int i = 0; i < cells.length; i++) {
                width += cellWidth(i, cells[i]);
                height = Math.max(height, cells[i].getPreferredSize().height);
            }
            Insets in = parent.getInsets();
            return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        @Override
        public void layoutContainer(Container parent) {
            Insets in = parent.getInsets();
            Component[] cells = parent.getComponents();
            int available = parent.getWidth() - in.left - in.right;
            int preferred = preferredLayoutSize(parent).width - in.left - in.right;
            double scale = elasticRowMode == ElasticRowMode.LEFT_ALIGNED || preferred <= 0 ? 1.0 : (double) available / preferred;
            int height = parent.getHeight() - in.top - in.bottom;
            int x = in.left;
            for (int i = 0; i < cells.length; i++) {
                int w = clamp(cells[i], (int) Math.round(cellWidth(i, cells[i]) * scale));
                cells[i].setBounds(x, in.top, w, height);
                x += w;
            }
        }
    }
}
