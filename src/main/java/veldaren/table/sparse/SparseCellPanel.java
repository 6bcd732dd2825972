package veldaren.table.sparse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

/**
 * The component of one sparse table cell: an optional header on top, the cells in the middle and
 * an optional divider below. An overlay UI, when set, paints over the cells.
 */
public class SparseCellPanel extends JPanel {

    private final JPanel topPanel = transparentPanel();
    private final JPanel cellPanel = transparentPanel();
    private final JPanel bottomPanel = transparentPanel();
    private ComponentUI overlayUI;
    private boolean selectable = true;

    public SparseCellPanel() {
        super(new BorderLayout());
        setOpaque(false);
        add(topPanel, BorderLayout.NORTH);
        add(cellPanel, BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.SOUTH);
    }

    private static JPanel transparentPanel() {
        JPanel p = new JPanel(new BorderLayout());
        p.setOpaque(false);
        return p;
    }

    public JPanel getTopPanel() {
        return topPanel;
    }

    public JPanel getBottomPanel() {
        return bottomPanel;
    }

    /** Shows a header over the first span of the total positions of the cell. */
    public void setHeader(String text, int span, int total) {
        topPanel.removeAll();
        topPanel.setLayout(new GridBagLayout());
        JLabel header = new JLabel(text, SwingConstants.CENTER);
        header.setFont(getFont());
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = span;
        topPanel.add(header, gc);
        if (total > span) {
            gc.weightx = total - span;
            topPanel.add(Box.createHorizontalGlue(), gc);
        }
        topPanel.revalidate();
    }

    public void clearHeader() {
        topPanel.removeAll();
        bottomPanel.removeAll();
        revalidate();
    }

    /** A line under the cells; null removes it. */
    public void setDivider(Component divider) {
        bottomPanel.removeAll();
        if (divider != null) {
            bottomPanel.add(divider, BorderLayout.CENTER);
        }
        bottomPanel.revalidate();
    }

    /** Replaces the cells with the given content. */
    public void setContent(JPanel content) {
        cellPanel.setLayout(new BorderLayout());
        cellPanel.removeAll();
        cellPanel.add(content, BorderLayout.CENTER);
        cellPanel.revalidate();
    }

    /** The layout that places the cells. */
    public void setCellLayout(LayoutManager layout) {
        cellPanel.setLayout(layout);
        cellPanel.revalidate();
    }

    /** Alignment of the cells: negative to the left, zero centered, positive to the right. */
    public void setAlignment(int alignment) {
        int align = alignment < 0 ? FlowLayout.LEFT : alignment > 0 ? FlowLayout.RIGHT : FlowLayout.CENTER;
        if (cellPanel.getLayout() instanceof FlowLayout) {
            ((FlowLayout) cellPanel.getLayout()).setAlignment(align);
        } else {
            cellPanel.setLayout(new FlowLayout(align, 0, 0));
        }
        cellPanel.revalidate();
    }

    /** Gap between two cells. */
    public void setGap(int gap) {
        LayoutManager layout = cellPanel.getLayout();
        if (layout instanceof FlowLayout) {
            ((FlowLayout) layout).setHgap(gap);
        } else if (layout instanceof BorderLayout) {
            ((BorderLayout) layout).setHgap(gap);
        }
        cellPanel.revalidate();
    }

    /** Background behind the cells; null lets the table show through. */
    public void setCellBackground(Color color) {
        cellPanel.setOpaque(color != null);
        cellPanel.setBackground(color);
        repaint();
    }

    /** Foreground of the cells; null keeps their own. */
    public void setCellForeground(Color color) {
        if (color != null) {
            for (Component c : cellPanel.getComponents()) {
                c.setForeground(color);
            }
        }
        repaint();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setOverlayUI(ComponentUI ui) {
        this.overlayUI = ui;
        repaint();
    }

    /** Back to an empty cell with no header, colors or overlay. */
    public void reset() {
        clearHeader();
        cellPanel.removeAll();
        cellPanel.setLayout(new BorderLayout());
        setCellBackground(null);
        setCellForeground(null);
        overlayUI = null;
        selectable = true;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        if (overlayUI != null) {
            overlayUI.paint(g, this);
        }
    }
}
