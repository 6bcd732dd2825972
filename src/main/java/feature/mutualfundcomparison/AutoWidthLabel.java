/*
 * Gives a label a preferred width of five pixels when it has no visible text, while keeping the
 * font's line height so empty and filled labels line up. Its minimum size follows its preferred
 * size.
 */
package feature.mutualfundcomparison;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;

import jutils.ChartUtils;

class AutoWidthLabel extends JLabel {

    private AutoWidthLabel() {
        super();
    }

    AutoWidthLabel(final AccessMarker marker) {
        this();
    }

    // A label without text keeps a narrow width but the full line height
    @Override
    public Dimension getPreferredSize() {
        if (!ChartUtils.isBlank(this.getText()))
            return super.getPreferredSize();
        // If the font metrics cannot be read, the exception is swallowed and the normal JLabel
        // size is used instead.
        try {
            final FontMetrics fontMetrics = this.getFontMetrics(this.getFont());
            return new Dimension(5, fontMetrics
                    .getHeight());
        } catch (Exception exception) {
        }
        return super.getPreferredSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return this.getPreferredSize();
    }
}
