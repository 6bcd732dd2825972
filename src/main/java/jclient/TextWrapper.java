package jclient;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

/**
 * Breaks a text into lines that fit a width, in the graphics' font, and draws them.
 */
class TextWrapper {

    private final String text;
    private final List<TextLayout> lines = new ArrayList<TextLayout>();

    TextWrapper(String text) {
        this.text = text;
    }

    /** Breaks the text for the width; returns the size of the block of lines, at 0,0. */
    Rectangle layout(Graphics2D g2, int width) {
        lines.clear();
        Rectangle block = new Rectangle();
        if (text == null || text.length() == 0 || width <= 0) {
            return block;
        }
        FontRenderContext frc = g2.getFontRenderContext();
        for (String paragraph : text.split("\n")) {
            if (paragraph.length() == 0) {
                continue;
            }
            AttributedString as = new AttributedString(paragraph);
            as.addAttribute(TextAttribute.FONT, g2.getFont());
            LineBreakMeasurer measurer = new LineBreakMeasurer(as.getIterator(), frc);
            while (measurer.getPosition() < paragraph.length()) {
                TextLayout line = measurer.nextLayout(width);
                if (!lines.isEmpty()) {
                    block.height += (int) line.getLeading();
                }
                lines.add(line);
                block.width = Math.max(block.width, (int) line.getAdvance());
                block.height += (int) (line.getAscent() + line.getDescent());
            }
        }
        return block;
    }

    /** Draws the lines of the last layout, each centred in the bounds' width. */
    void draw(Graphics2D g2, Rectangle bounds) {
        float y = bounds.y;
        for (TextLayout line : lines) {
            y += line.getAscent();
            line.draw(g2, bounds.x + (bounds.width - line.getAdvance()) / 2, y);
            y += line.getDescent() + line.getLeading();
        }
    }
}
