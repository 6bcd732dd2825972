package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Header UI of the application's own look: the header's client properties choose its colors, its
 * separators and its style, and the column under the mouse is highlighted.
 */
public class JtsLFTableHeaderUI extends JtsTableHeaderUI {

    /** Background Color of the header cells. */
    public static final String COLOR_PROPERTY = "JtsLFTableHeaderUI.background";
    /** Foreground Color of the header cells. */
    public static final String FOREGROUND_PROPERTY = "JtsLFTableHeaderUI.foreground";
    /** Boolean: the look's own styling is on even where the header's renderer has its own. */
    public static final String ENABLED_PROPERTY = "JtsLFTableHeaderUI.enabled";
    /** Boolean: the cells get the look's background and separators. */
    public static final String CUSTOM_STYLE_KEY = "JtsLFTableHeaderUI.customStyle";
    /** Boolean: flat cells, with no separators between them. */
    public static final String FLAT_STYLE_KEY = "JtsLFTableHeaderUI.flatStyle";
    /** Color of the line under the header. */
    public static final String GRID_COLOR_KEY = "JtsLFTableHeaderUI.gridColor";
    /** Color of the separators between two header cells. */
    public static final String SEPARATOR_COLOR_KEY = "JtsLFTableHeaderUI.separatorColor";
    public static final String SEPARATOR_COLOR = SEPARATOR_COLOR_KEY;
    /** Font of the header cells. */
    public static final String HEADER_FONT_KEY = HEADER_FONT;

    /** Width of the zone at a column's right edge where a drag resizes the column. */
    private static final int RESIZE_ZONE = 3;

    private int highlightedColumn = -1;

    private final MouseAdapter mouseTracker = new MouseAdapter() {
        @Override
        public void mouseMoved(MouseEvent e) {
            int column = header.columnAtPoint(e.getPoint());
            header.setResizingAllowed(column >= 0 && isResizeZone(e.getX(), e.getY(), column));
            setHighlightedColumn(column);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            setHighlightedColumn(-1);
        }
    };

    @Override
    protected void installListeners() {
        super.installListeners();
        header.addMouseListener(mouseTracker);
        header.addMouseMotionListener(mouseTracker);
    }

    @Override
    protected void uninstallListeners() {
        header.removeMouseListener(mouseTracker);
        header.removeMouseMotionListener(mouseTracker);
        super.uninstallListeners();
    }

    private void setHighlightedColumn(int column) {
        if (column != highlightedColumn) {
            highlightedColumn = column;
            header.repaint();
        }
    }

    public boolean isColumnHighlighted() {
        return highlightedColumn >= 0;
    }

    /** The view column under the mouse, or -1. */
    public int getHighlightedColumn() {
        return highlightedColumn;
    }

    /** Whether a drag at the point resizes the column: only near the column's right edge. */
    public boolean isResizeZone(int x, int y, int column) {
        Rectangle r = header.getHeaderRect(column);
        return x >= r.x + r.width - RESIZE_ZONE && x <= r.x + r.width + RESIZE_ZONE;
    }

    private boolean flag(String key) {
        return Boolean.TRUE.equals(header.getClientProperty(key));
    }

    private Color colorProperty(String key) {
        Object c = header.getClientProperty(key);
        return c instanceof Color ? (Color) c : null;
    }

    /** Whether the cell gets the header's background color property. */
    protected boolean hasCustomBackground(Component c) {
        return colorProperty(COLOR_PROPERTY) != null;
    }

    /** Whether the cell is painted in the header font rather than its own. */
    protected boolean hasCustomFont(Component c) {
        return header.getClientProperty(HEADER_FONT) != null || flag(ENABLED_PROPERTY);
    }

    /** Whether this UI fills the cell background. */
    protected boolean paintsBackground(Component c) {
        return flag(CUSTOM_STYLE_KEY) || flag(ENABLED_PROPERTY) || hasCustomBackground(c);
    }

    /** Whether this UI draws the separator and the line under the cell. */
    protected boolean paintsBorder(Component c) {
        return !flag(FLAT_STYLE_KEY) && (flag(CUSTOM_STYLE_KEY) || flag(ENABLED_PROPERTY)
                || colorProperty(SEPARATOR_COLOR_KEY) != null || colorProperty(GRID_COLOR_KEY) != null);
    }

    /** Foreground of the view column's header. */
    protected Color getForeground(int col) {
        Color c = colorProperty(FOREGROUND_PROPERTY);
        return c != null ? c : header.getForeground();
    }

    @Override
    protected boolean paintsOwnBackground(Component c) {
        return !paintsBackground(c);
    }

    @Override
    protected Component cellComponent(int column) {
        Component comp = super.cellComponent(column);
        if (!hasCustomFont(comp)) {
            comp.setFont(header.getFont());
        }
        comp.setForeground(getForeground(column));
        if (comp instanceof JComponent && paintsBackground(comp)) {
            ((JComponent) comp).setOpaque(false);
        }
        return comp;
    }

    @Override
    public void paintCell(Component c, Graphics g, int x, int y, int w, int h) {
        if (paintsBackground(c)) {
            Color bg = colorProperty(COLOR_PROPERTY);
            g.setColor(bg != null ? bg : header.getBackground());
            g.fillRect(x, y, w, h);
        }
        if (isColumnHighlighted() && header.getHeaderRect(highlightedColumn).x == x) {
            g.setColor(ColorTheme.current().getHighlightColor());
            g.fillRect(x, y, w, h);
        }
        rendererPane.paintComponent(g, c, header, x, y, w, h, true);
        if (paintsBorder(c)) {
            Color separator = colorProperty(SEPARATOR_COLOR_KEY);
            g.setColor(separator != null ? separator : header.getForeground());
            g.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 3);
            Color grid = colorProperty(GRID_COLOR_KEY);
            g.setColor(grid != null ? grid : g.getColor());
            g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
        }
    }
}
