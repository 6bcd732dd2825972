/*
 * Wraps one component in a single-row panel. Its height follows the row height of the current
 * BladeFontAdapter. Its preferred and maximum width is one of two fixed values, picked on every
 * size query by whether BladeFontAdapter reports wide mode. setFontAdapter stores the adapter for
 * those queries and passes it on to the content when the content is FontAware.
 */
package veldaren;

import feature.font.BladeFontAdapter;
import feature.font.FontType;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.plaf.BladeHost;
import veldaren.plaf.FontAware;

final class FontSizedPanel extends JPanel implements FontAware {
    public FontSizedPanel(Component content, int normalWidth, int wideWidth) {
        super();
        this.normalWidth = normalWidth;
        this.wideWidth = wideWidth;
        this.content = content;
        this.setBackground(BladeHost.getBackgroundColor());
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        this.setAlignmentY(.5F);
        this.add(content);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getMaximumSize()
     */
    public Dimension getMaximumSize() {
        return new Dimension(computeWidth(), fontAdapter.getRowHeight());
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getMinimumSize()
     */
    public Dimension getMinimumSize() {
        // The minimum width stays at 20 in both modes, so a BoxLayout parent may shrink the panel
        // well below its preferred width.
        return new Dimension(20, fontAdapter.getRowHeight());
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        return new Dimension(computeWidth(), fontAdapter.getRowHeight());
    }

    private int computeWidth() {
        return BladeFontAdapter.isWideMode() ? wideWidth : normalWidth;
    }

    @Override
    public void setFontAdapter(final BladeFontAdapter adapter) {
        fontAdapter = adapter;

        if (!(content instanceof FontAware)) return;
        ((FontAware)content).setFontAdapter(adapter);
    }

    private final int normalWidth;

    private final int wideWidth;

    private Component content;

    /**
     * Starts from the global font type's adapter, so sizes are valid before setFontAdapter is
     * called.
     */
    private BladeFontAdapter fontAdapter = FontType.GLOBAL.bladeFontAdapter();

}
