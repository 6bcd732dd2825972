package veldaren.plaf;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A label whose text is set as a label and whose width can be fixed, so that titles of different
 * lengths line up.
 */
public class StyledLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    /** The fixed width, or a negative value while the label takes its natural width. */
    private int fixedWidth = -1;

    public StyledLabel() {
    }

    public void setLabel(String label) {
        setText(label);
    }

    /** Fixes the width of the label; its height stays the natural one. */
    public void setFixedWidth(int width) {
        fixedWidth = width;
        revalidate();
    }

    private Dimension fixed(Dimension d) {
        if (fixedWidth >= 0) {
            d.width = fixedWidth;
        }
        return d;
    }

    @Override
    public Dimension getPreferredSize() {
        return fixed(super.getPreferredSize());
    }

    @Override
    public Dimension getMinimumSize() {
        return fixed(super.getMinimumSize());
    }

    @Override
    public Dimension getMaximumSize() {
        return fixed(super.getMaximumSize());
    }
}
