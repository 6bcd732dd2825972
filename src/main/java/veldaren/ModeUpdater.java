package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import feature.font.FontAdapter;
import feature.font.FontType;

/**
 * Keeps a mode combo box as wide as its widest item in the combo's current font. It follows the
 * combo's font changes until it is disposed.
 */
public class ModeUpdater implements PropertyChangeListener {

    /** Room for the arrow button and the borders beside the widest item. */
    private static final int ARROW_WIDTH = 24;

    private final JComboBox combo;

    public ModeUpdater(JComboBox<?> combo) {
        this.combo = combo;
        combo.addPropertyChangeListener("font", this);
        update();
    }

    /** Also gives the combo the font of the given font type. */
    public ModeUpdater(JComboBox<?> combo, FontType fontType) {
        this(combo);
        if (fontType != null) {
            combo.setFont(fontType.font());
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        update();
    }

    public void applyFont(FontAdapter adapter) {
        combo.setFont(adapter.getFont());
        update();
    }

    /** Sizes the combo to its widest item in the current font. */
    public void update() {
        ListCellRenderer renderer = combo.getRenderer();
        JList list = new JList();
        list.setFont(combo.getFont());
        int width = 0;
        int height = 0;
        for (int i = 0; i < combo.getItemCount(); i++) {
            Component c = renderer.getListCellRendererComponent(list, combo.getItemAt(i), i, false, false);
            c.setFont(combo.getFont());
            Dimension d = c.getPreferredSize();
            width = Math.max(width, d.width);
            height = Math.max(height, d.height);
        }
        if (width > 0) {
            Dimension size = new Dimension(width + ARROW_WIDTH, Math.max(height + 4, combo.getMinimumSize().height));
            combo.setPreferredSize(size);
            combo.setMaximumSize(size);
        }
        combo.revalidate();
        combo.repaint();
    }

    public void refresh() {
        update();
    }

    /** Stops following the combo's font. */
    public void dispose() {
        combo.removePropertyChangeListener("font", this);
    }

    public void release() {
        dispose();
    }
}
