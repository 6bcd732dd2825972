package jcolumn;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import jtable.basic.TextRenderer;

/**
 * Right-aligned renderer of prices that lines the decimal points up: a price with fewer decimal
 * digits than DIGITS is padded on the right by the width of the missing digits.
 */
public class PriceTextRenderer extends TextRenderer {

    /** Decimal digits that the prices are aligned for. */
    private static final int DIGITS = 4;

    private Insets adjustment = new Insets(0, 0, 0, 0);
    private int digitCount = -1;

    public PriceTextRenderer() {
        super(SwingConstants.RIGHT);
    }

    /** Extra room around the text, on top of the alignment padding. */
    public void insetsAdjustment(Insets insets) {
        this.adjustment = insets == null ? new Insets(0, 0, 0, 0) : insets;
        updateBorder();
    }

    /** The adjustment given as a rectangle: x left, y top, width right, height bottom. */
    public void insetsAdjustment(java.awt.Rectangle r) {
        insetsAdjustment(r == null ? null : new Insets(r.y, r.x, r.height, r.width));
    }

    /** Decimal digits of the next price; -1 when it has no decimal point, which is not padded. */
    public void digitCount(int count) {
        this.digitCount = count;
        updateBorder();
    }

    private void updateBorder() {
        int pad = 0;
        if (digitCount >= 0 && digitCount < DIGITS && getFont() != null) {
            pad = (DIGITS - digitCount) * getFontMetrics(getFont()).charWidth('0');
        }
        setBorder(BorderFactory.createEmptyBorder(adjustment.top, adjustment.left, adjustment.bottom, adjustment.right + pad));
    }
}
