/*
 * Header icon that puts optional text to the left of a sort-arrow icon, fades both with a fixed
 * alpha and can frame the arrow with two vertical lines. The constructor measures the text once
 * with a JLabel's preferred size and font. getIconWidth and getIconHeight report the combined
 * size, and paintIcon draws into that box. A replacement text that fits the available width is
 * shown instead of the arrow.
 */
package jcolumn.sort;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JLabel;

import jutils.ChartUtils;
import jutils.UiColors;

public class SortArrowIcon implements Icon {
    private final Icon icon;
    private final float alpha;
    private final boolean bordered;
    private String text;
    private int textHeight;
    private int textWidth;
    private Font font;
    private boolean iconVisible;

    public SortArrowIcon(Icon icon, float alpha, boolean bordered, String text, String replacementText, int availableWidth) {
        boolean alternatePath = SnapshotSortableTickerColumn.alternatePath;
        this.icon = icon;
        this.alpha = alpha;
        this.bordered = bordered;
        this.iconVisible = true;
        boolean hasText = ChartUtils.hasText(text);
        boolean useReplacement = ChartUtils.hasText(replacementText);
        if(!alternatePath) {
            useReplacement = useReplacement && availableWidth > 0;
        }

        // With neither usable text nor replacement, text stays null and both text sizes stay 0, so
        // the icon is the arrow alone.
        if(!hasText && (alternatePath || !useReplacement)) {
            return;
        }

        JLabel label = new JLabel();
        if(!alternatePath) {
            this.font = label.getFont();
            if(useReplacement) {
                label.setText(replacementText);
                Dimension size = label.getPreferredSize();
                this.textHeight = size.height;
                // The replacement text takes the place of the icon when it fits
                if(availableWidth > size.width) {
                    this.textWidth = size.width;
                    this.text = replacementText;
                    this.iconVisible = false;
                }
            }
        }

        // Reached when the replacement was absent or too wide; the ordinary text is measured and
        // shown next to the arrow.
        if(this.text == null && hasText) {
            label.setText(text);
            Dimension size = label.getPreferredSize();
            this.textHeight = size.height;
            this.textWidth = size.width;
            this.text = text;
        }
    }

    @Override
    public int getIconWidth() {
        int width = this.textWidth;
        // For example, text 30 wide plus a 12-wide arrow gives 42; a fitted 30-wide replacement
        // with the arrow hidden gives 30.
        int iconWidth = this.iconVisible ? 1 : 0;
        if(!SnapshotSortableTickerColumn.alternatePath) {
            iconWidth = iconWidth != 0 ? this.icon.getIconWidth() : 0;
        }

        return width + iconWidth;
    }

    @Override
    public int getIconHeight() {
        return Math.max(this.textHeight, this.icon.getIconHeight());
    }

    @Override
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        boolean alternatePath = SnapshotSortableTickerColumn.alternatePath;
        int height = this.getIconHeight();
        int width = this.getIconWidth();
        int innerHeight = this.icon.getIconHeight();
        int innerWidth = this.icon.getIconWidth();
        int iconX = 0;
        // The child graphics is translated to x, y and clipped to the combined size, and it is
        // disposed on both exit paths.
        Graphics2D g = (Graphics2D)graphics.create(x, y, width, height);
        g.setComposite(AlphaComposite.getInstance(3, this.alpha));
        if(!alternatePath) {
            if(this.text != null) {
                iconX = this.textWidth;
                g.setFont(this.font);
                g.setColor(UiColors.FOREGROUND);
                // Text starts at the left edge with its baseline 4 pixels above its measured
                // height, and the arrow starts right after it.
                g.drawString(this.text, iconX - this.textWidth, this.textHeight - 4);
            }
        }

        boolean drawBorder = this.iconVisible;
        if(!alternatePath) {
            if(!drawBorder) {
                g.dispose();
                return;
            }

            this.icon.paintIcon(component, g, iconX, 0);
            drawBorder = this.bordered;
        }

        if(drawBorder) {
            g.setColor(UiColors.FOREGROUND);
            // The border lines sit on the arrow's first and last pixel columns, for example x 30
            // and 41 for a 12-wide arrow after 30-wide text.
            g.drawLine(iconX, 1, iconX, innerHeight - 1);
            g.drawLine(iconX + innerWidth - 1, 1, iconX + innerWidth - 1, innerHeight - 1);
        }

        g.dispose();
    }
}
