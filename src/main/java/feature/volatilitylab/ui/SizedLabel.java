/*
 * Label whose preferred width fits the field's display text and whose minimum width fits its
 * default text. Each width is measured in the current font plus 6 pixels and is never below the
 * label's own preferred width.
 */
package feature.volatilitylab.ui;

import java.awt.Dimension;

import javax.swing.JLabel;

class SizedLabel
extends JLabel {
    final DatePickerField owner;

    SizedLabel(DatePickerField datePickerField) {
        this.owner = datePickerField;
    }

    @Override
    public Dimension getPreferredSize() {
        return this.sizeFor(this.owner.getDisplayText());
    }

    @Override
    public Dimension getMinimumSize() {
        return this.sizeFor(this.owner.getDefaultText());
    }

    private Dimension sizeFor(String string) {
        // Example: a natural width of 40 and text measuring 50 pixels give a width of 56.
        Dimension dimension = super.getPreferredSize();
        dimension.width = Math.max(dimension.width, this.getFontMetrics(this.getFont()).stringWidth(string) + 6);
        return dimension;
    }
}
