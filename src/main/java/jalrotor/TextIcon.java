package jalrotor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon that draws a short text, such as a tree marker, with a gap after it.
 */
public class TextIcon implements Icon {

    private int gap;
    private String text;
    private Color color;
    private boolean bold;

    public TextIcon(int gap, String text, Color color) {
        update(gap, text, color, false);
    }

    /** Sets what the icon draws next: the text in the colour (the component's own for null), bold or plain. */
    public void update(int gap, String text, Color color, boolean bold) {
        this.gap = gap;
        this.text = text == null ? "" : text;
        this.color = color;
        this.bold = bold;
    }

    public String getText() {
        return text;
    }

    private Font font(Component c) {
        Font f = c != null && c.getFont() != null ? c.getFont() : new Font(Font.DIALOG, Font.PLAIN, 12);
        return bold ? f.deriveFont(Font.BOLD) : f;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Font f = font(c);
        FontMetrics fm = g.getFontMetrics(f);
        g.setFont(f);
        g.setColor(color != null ? color : c.getForeground());
        g.drawString(text, x, y + fm.getAscent());
    }

    @Override
    public int getIconWidth() {
        return text.length() * 8 + gap;
    }

    @Override
    public int getIconHeight() {
        return 14;
    }
}
