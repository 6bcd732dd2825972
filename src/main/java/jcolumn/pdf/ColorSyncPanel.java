/*
 * Panel that passes each background change on to its owning HighlightCellRenderer and that
 * renderer's label. It then sets the owner's foreground to the highlight green when
 * owner.isHighlighted(color), and to black otherwise. When flipState is true, only the foreground
 * is set, and it is set to the colour itself.
 */
package jcolumn.pdf;

import java.awt.Color;

import javax.swing.JPanel;

class ColorSyncPanel extends JPanel {

    final HighlightCellRenderer owner;
    ColorSyncPanel(final HighlightCellRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void setBackground(final Color color) {
        boolean m = PositionContractSingleDesc.flipState;
        super.setBackground(color);
        // the JPanel constructor sets a background before owner is assigned
        if (owner == null) {
            return;
        }
        if (!(m))

        {
            if (HighlightCellRenderer.getLabel(owner) != null) {
                HighlightCellRenderer.getLabel(owner).setBackground(color);
            }

            owner.setBackground(color);
        }

        final Color fg;
        if (m) fg = color;
        else if (owner.isHighlighted(color)) fg = HighlightCellRenderer.getHighlightColor();
        else fg = Color.BLACK;

        owner.setForeground(fg);
    }


}
