package jcolumn.style;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JComponent;

/**
 * How a styled text is drawn: in the component's font, bold, or bold and two points smaller.
 * TEXT_ONLY text is drawn as it is, without HTML markup.
 */
public enum DecorationStyle {
    TEXT_ONLY(Font.PLAIN, 0),
    NORMAL(Font.PLAIN, 0),
    BOLD(Font.BOLD, 0),
    FONT_M2B(Font.BOLD, -2);

    private final int fontStyle;
    private final int sizeDelta;

    private DecorationStyle(int fontStyle, int sizeDelta) {
        this.fontStyle = fontStyle;
        this.sizeDelta = sizeDelta;
    }

    /** The component's font in this style. */
    public Font font(JComponent c) {
        Font f = c.getFont();
        return f.deriveFont(fontStyle, (float) Math.max(1, f.getSize() + sizeDelta));
    }

    private FontMetrics metrics(JComponent c) {
        return c.getFontMetrics(font(c));
    }

    public int stringWidth(JComponent c, String text) {
        return metrics(c).stringWidth(text);
    }

    public int charsWidth(JComponent c, char[] text, int length) {
        return metrics(c).charsWidth(text, 0, length);
    }

    /** The text as HTML in this style, without the html element around it. */
    public String htmlNotation(JComponent c, String text) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        if (this == TEXT_ONLY || this == NORMAL) {
            return escaped;
        }
        String bold = fontStyle == Font.BOLD ? "<b>" + escaped + "</b>" : escaped;
        return sizeDelta == 0 ? bold
                : "<span style=\"font-size:" + Math.max(1, c.getFont().getSize() + sizeDelta) + "pt\">" + bold + "</span>";
    }

    /** The text in this style. */
    public StyledText styleNotation(String text) {
        return new StyledText(text, this);
    }
}
