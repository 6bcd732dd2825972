/*
 * Holds a combo box in a panel whose preferred and maximum width stay the given width, while the
 * height follows the box's own.
 */
package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import feature.font.FontSettings;

/**
 * Holds a combo box at a fixed width, whatever the width of its longest item.
 */
public class ComboBoxWrapper extends JPanel {

    private final JComboBox combo;
    private final int width;

    ComboBoxWrapper(JComboBox combo, int width) {
        super(new BorderLayout());
        this.combo = combo;
        this.width = width;
        setOpaque(false);
        add(combo, BorderLayout.CENTER);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(width, super.getPreferredSize().height);
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Revalidates because a new font can change the combo box's preferred height, which the
     * wrapper passes on.
     */
    public void applyFont(FontSettings font) {
        combo.setFont(font.getFont());
        revalidate();
    }
}
